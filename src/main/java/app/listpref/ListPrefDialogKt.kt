/*
 * Shows a full-width dialog that lists a preference's options as radio-button rows and saves the
 * row the user picks. ListPrefDialog reads the current value from the injected PreferenceStore and
 * passes it to ListPrefDialogBody. The body keeps its own selection state and reports each click
 * back through a callback. Row width depends on the device type, and on TV each row is also tagged
 * for focus handling.
 */
package app.listpref

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme.DeviceType
import app.theme.ColorSchemeLocal.LocalColors
import app.theme.LocalDeviceType
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import app.theme.TypographyStyles
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentIndex
import modifiers.conditional
import app.ui.modifiers.subtleShadow
import app.common.PreferenceStore
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import no.renrolor.tv.core.ui.compose.modifiers.selrilixShapeBackground
import org.koin.compose.koinInject

@Composable
fun ListPrefDialog(onDismissRequest: () -> Unit, onItemSelected: () -> Unit, model: ListPrefDialogModel) {
    val prefStore: PreferenceStore = koinInject()
    // Turning off the platform default width lets the Box below span the whole window, so the
    // body's width fraction is taken from the full width.
    Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .selrilixBackground { darkBlack50 },
            contentAlignment = Alignment.Center
        ) {
            // A missing key yields model.defaultValue, and orEmpty turns a null result into an
            // empty string, so the body always gets a non-null current value.
            val preferenceValue = prefStore.sharedPreferences.getString(model.prefKey, model.defaultValue).orEmpty()
            // On each click the item goes to a PreferenceSaver built with two empty lambdas, then
            // onItemSelected runs, and onDismissRequest closes the dialog last.
            ListPrefDialogBody(model, preferenceValue) { item ->
                PreferenceSaver(model, {}, {}, prefStore)(item)
                onItemSelected()
                onDismissRequest()
            }
        }
    }
}

@Composable
fun ListPrefDialogBody(model: ListPrefDialogModel, current: String, onSelected: (ListPrefItem) -> Unit) {
    // Initial selection is the currently stored preference value.
    val optionState = remember {
        // remember has no key, so this state keeps the first current value; a later change to
        // current does not reset it, and only a row click does.
        mutableStateOf(current)
    }
    val colors = LocalColors.current
    Column(
        modifier = Modifier
            .subtleShadow(shape = LocalShapes.current.medium)
            .selrilixShapeBackground(shape = LocalShapes.current.medium) { medium }
            .padding(bottom = LocalNrkDimensions.current.nrkSmall)
            .fillMaxWidth(
                when (LocalDeviceType.current) {
                    // The fraction is of the available width: a phone uses 90 percent, so a 400 dp
                    // wide window gives a 360 dp panel, while tablet and TV use half.
                    DeviceType.MOBILE -> 0.9f
                    DeviceType.TABLET -> 0.5f
                    DeviceType.TV -> 0.5f
                }
            ),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            style = TypographyStyles.cache.current.title3,
            text = model.title,
            modifier = Modifier.padding(start = LocalNrkDimensions.current.nrkMedium, end = LocalNrkDimensions.current.nrkMedium, top = LocalNrkDimensions.current.nrkMedium, bottom = LocalNrkDimensions.current.nrkSmall)
        )

        // selectableGroup marks the rows as one radio group for accessibility, and the lazy column
        // composes only the rows in view.
        LazyColumn(modifier = Modifier.selectableGroup()) {
            itemsIndexed(model.items) { index, button ->
                val interactionSource = remember { MutableInteractionSource() }
                // This tracks focus, not the chosen option: it is true while this row's
                // interaction source holds focus, and it only drives the highlight background.
                val isSelected by interactionSource.collectIsFocusedAsState()

                // Very important line of code that:
                // 1) selects the right radiobutton row initially
                // 2) and updates the selected row when a new button is chosen
                val isButtonSelected = button.value == optionState.value
                // indication is null, so the focus background below is the row's only visual
                // feedback; a click updates optionState first so the radio buttons redraw, then
                // reports the item.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .selectable(
                            selected = isButtonSelected,
                            interactionSource = interactionSource,
                            indication = null,
                            enabled = true,
                            role = Role.RadioButton,
                            onClick = {
                                optionState.value = button.value
                                onSelected(button)
                            }
                        )
                        .selrilixBackground { if (isSelected) mediumLight20 else Color.Transparent }
                        .padding(horizontal = LocalNrkDimensions.current.nrkMedium, vertical = LocalNrkDimensions.current.nrkSmall)
                        .conditional(LocalDeviceType.current == DeviceType.TV) { Modifier.focusContentIndex(0 to index) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // onClick is null so the radio button takes no clicks of its own; the Row's
                    // selectable handles input, giving one larger target.
                    RadioButton(
                        selected = button.value == optionState.value,
                        onClick = null,
                        colors = RadioButtonDefaults.colors(
                            selectedColor = colors.light,
                            unselectedColor = colors.whiteMedium30
                        )
                    )
                    // Shows displayValue when present, otherwise the raw stored value.
                    Text(
                        text = button.displayValue ?: button.value,
                        modifier = Modifier.padding(start = 8.dp),
                        style = TypographyStyles.cache.current.body
                    )
                }
            }
        }
    }
}
