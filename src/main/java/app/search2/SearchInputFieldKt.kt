/*
 * Draws a search bar: a single-line text field that takes the remaining width, followed by an
 * optional cancel text button. The caller owns the text. The field only reports edits through
 * onTextChanged, and it shows whatever searchInputText it is given. Inside searchInputTextField,
 * one MutableInteractionSource is shared by BasicTextField and its decoration box, so the focus
 * state read from it drives both the border colour and the magnifier tint. Both the keyboard Done
 * action and the cancel button clear focus through the same focus manager, and the cancel button
 * does this before it calls the caller's callback.
 */
package app.search2

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.R
import app.theme.ColorSchemeLocal
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import app.theme.TypographyStyles
import app.theme.NrkShapes as Shapes
import androidx.compose.ui.res.stringResource as localizedStringResource
import app.theme.resolveAdultShape
import no.renrolor.tv.core.ui.compose.modifiers.handleKeyEvents
import ui.icons.LocalNrkIcon as LocalUseAlternateIcons

/**
 * Search input field with text field and cancel button.
 *
 * @param showCancelButton Whether to show the cancel button.
 * @param searchInputText Current search input text.
 * @param modifier The modifier to apply to the input field.
 * @param onTextChanged A callback to invoke when the input text changes.
 * @param onFocus A callback to invoke when the input field gains focus.
 * @param onSearchCancelClick A callback to invoke when the cancel button is clicked.
 */
@Composable
fun SearchInputField(
    showCancelButton: Boolean,
    searchInputText: String,
    modifier: Modifier,
    onTextChanged: (String) -> Unit,
    onFocus: () -> Unit,
    onSearchCancelClick: () -> Unit,
) {
    // The Done action and the cancel click both use this as a remember key, so their lambdas are
    // rebuilt only when the focus manager changes, not on every recomposition.
    val focusManager = LocalFocusManager.current
    // The test tag is on the outer row, not on the inner BasicTextField, so tests that look up
    // this tag find the whole bar, including the cancel button.
    val fieldModifier = modifier.testTag("searchInputField")

    Row(
        modifier = fieldModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The clear button depends only on the text being non-empty. Done only drops focus and
        // starts no search, so any searching has to happen through onTextChanged.
        searchInputTextField(
            searchInputText = searchInputText,
            showClearButton = searchInputText.isNotEmpty(),
            keyboardActions = KeyboardActions(
                onDone = remember<KeyboardActionScope.() -> Unit>(focusManager) { { focusManager.clearFocus() } }
            ),
            keyboardOptions = KeyboardOptions.Default,
            onTextChanged = onTextChanged,
            modifier = Modifier
                .weight(1f)
                .height(52.dp)
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        // This runs only when the new state is focused, so the caller hears when
                        // the field gains focus but never when it loses it.
                        onFocus()
                    }
                },
        )
        // The caller decides whether the cancel button shows, separately from the text. It can
        // therefore appear while the field is empty.
        if (showCancelButton) {
            Spacer(Modifier.width(LocalNrkDimensions.current.nrkExtraSmall))
            TextButton(
                onClick = remember(focusManager, onSearchCancelClick) {
                    {
                        // Focus is cleared first, so the field is already unfocused, and the soft
                        // keyboard is typically dismissed, by the time the caller reacts to the
                        // cancel.
                        focusManager.clearFocus()
                        onSearchCancelClick()
                    }
                },
                colors = ButtonDefaults.textButtonColors(
                    contentColor = ColorSchemeLocal.LocalColors.current.whiteMedium30,
                ),
            ) {
                TextButtonComposable()
            }
        }
    }
}

/**
 * Search input text field with clear button.
 *
 * @param searchInputText The current search input text.
 * @param showClearButton Whether to show the clear button.
 * @param keyboardActions The keyboard actions to handle input.
 * @param keyboardOptions The keyboard options to configure input.
 * @param onTextChanged A callback to invoke when the input text changes.
 * @param modifier The modifier to apply to the text field.
 */
@Composable
fun searchInputTextField(
    searchInputText: String,
    showClearButton: Boolean,
    keyboardActions: KeyboardActions,
    keyboardOptions: KeyboardOptions,
    onTextChanged: (String) -> Unit,
    modifier: Modifier,
) {
    // Remembered so the same source lives across recompositions. Without this, the focus state
    // below would reset and the border would flicker off on every recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Set as the text field's contentDescription. The visible placeholder is hidden from
    // accessibility, so this is what screen readers announce for the field.
    val description = localizedStringResource(R.string.search_input_description)
    // The typed text and the cursor brush both use the light colour. The placeholder below uses
    // the callout style without this colour override.
    val textStyle = TypographyStyles.cache.current.callout.copy(color = ColorSchemeLocal.LocalColors.current.light)

    BasicTextField(
        value = searchInputText,
        onValueChange = onTextChanged,
        modifier = modifier.semantics { contentDescription = description },
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(ColorSchemeLocal.LocalColors.current.light),
        decorationBox = { innerTextField ->
            val shapes = LocalShapes.current
            val shapeSelector = remember { { theme: Shapes -> theme.small } }
            val shape = shapes.resolveAdultShape(shapeSelector)
            val keyHandler = remember { { _: KeyEvent -> false } }
            // The border is only visible while the field is focused
            val borderColor = if (isFocused) ColorSchemeLocal.LocalColors.current.white else Color.Transparent
            Row(
                modifier = Modifier
                    .clip(shape)
                    .handleKeyEvents(0, keyHandler)
                    .border(1.dp, borderColor, shape)
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The same flag picks between the alternate and default drawables for both the
                // magnifier and the cross, so the two icons always come from one set.
                val useAlternateIcons = LocalUseAlternateIcons.current
                // This matches the border rule: white while focused. When unfocused, the icon
                // stays visible in light while the border becomes transparent.
                val iconColor = when {
                    isFocused -> ColorSchemeLocal.LocalColors.current.white
                    else -> ColorSchemeLocal.LocalColors.current.light
                }
                // The magnifier is decorative, with a null contentDescription, so it adds nothing
                // to what accessibility services announce.
                Image(
                    painter = painterResource(
                        id = if (useAlternateIcons) {
                            R.drawable.magnifying_alternate_16
                        } else {
                            R.drawable.magnifying_16
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(iconColor),
                )
                Spacer(Modifier.width(LocalNrkDimensions.current.nrkExtraSmall))
                // The weight gives the text area all the width left between the icons. Both
                // children are aligned top-start, so the placeholder sits where the typed text
                // begins.
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier.weight(1f),
                ) {
                    // The placeholder appears only for an empty string. clearAndSetSemantics
                    // removes it from the accessibility tree, so it is not read out on top of the
                    // field's description.
                    if (searchInputText.isEmpty()) {
                        Text(
                            text = localizedStringResource(R.string.search_placeholder),
                            modifier = Modifier.clearAndSetSemantics { },
                            style = TypographyStyles.cache.current.callout,
                        )
                    }
                    // Drawn after the placeholder, so the editable text and cursor are layered
                    // above it in the box.
                    innerTextField()
                }
                // For input "abc" the cross is shown. Tapping it sends "" to onTextChanged, and
                // the field empties only once the caller passes back an empty searchInputText.
                if (showClearButton) {
                    Spacer(Modifier.width(LocalNrkDimensions.current.nrkExtraSmall))
                    // Unlike the magnifier, the cross has a content description and a Button role,
                    // so screen readers announce it as an actionable control.
                    Image(
                        painter = painterResource(
                            id = if (useAlternateIcons) {
                                R.drawable.cross_alternate_16
                            } else {
                                R.drawable.cross_16
                            }
                        ),
                        contentDescription = localizedStringResource(R.string.search_clear_description),
                        modifier = Modifier
                            .fillMaxHeight()
                            .clickable(
                                role = Role.Button,
                                onClick = remember(onTextChanged) { { onTextChanged("") } },
                            )
                            .size(24.dp),
                    )
                }
            }
        },
    )
}
