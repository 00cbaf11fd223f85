/*
 * Builds the config selection screen: a button that flips a shared enabled flag, a clickable title
 * that sets the flag to true, and a lazy list with one ConfigListItem per config. The enabled flag
 * is a MutableState shared with every row, so any write to it recomposes the button label and each
 * radio button's enabled state. Choosing a row reports only that config's id through
 * onConfigChanged. selectedConfig is a plain String captured at construction, so the checked radio
 * moves only when a caller rebuilds this content with a new value.
 */
package app.configscreen

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose3.PrimarySelrilixButton
import app.compose3.StyledText
import app.theme.ColorSchemeLocal
import app.theme.LocalShapes
import no.renrolor.tv.core.network.broken.model.BrokenConfigDto

internal class ConfigDialogContent(
    private val onEnableClick: () -> Unit,
    private val configs: State<List<BrokenConfigDto>>,
    private val selectedConfig: String,
    private val onConfigChanged: (String) -> Unit,
    private val enabledState: MutableState<Boolean>,
) {
    @Composable
    fun Content() {
        Column(
            modifier =
            Modifier
                .background(ColorSchemeLocal.LocalColors.current.medium)
                .padding(start = 20.dp, top = 40.dp, end = 20.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(40.dp),
        ) {
            val listState = rememberLazyListState()
            // onEnableClick runs before the flag is flipped, so the callback sees the old value if
            // it reads enabledState.
            PrimarySelrilixButton(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(10.dp),
                shape = LocalShapes.current.small,
                onClick = {
                    onEnableClick()
                    enabledState.value = !enabledState.value
                },
            ) {
                EnableButtonLabel(enabledState)
            }
            // Tapping the title also enables selection, as the button does while it is off.
            StyledText(
                text = stringResource(R.string.config_title),
                modifier = Modifier.clickable {
                    enabledState.value = true
                },
                color = { white },
            )
            // The list state is remembered inside the Column, so the scroll position survives
            // recomposition.
            LazyColumn(state = listState) {
                // Reading configs.value here subscribes the list to config changes. Each index
                // builds a fresh ConfigListItem over the whole list and invokes it with this item
                // scope and index. A "template" entry still takes an index but draws nothing.
                items(configs.value.size) { index ->
                    ConfigListItem(
                        configs.value,
                        selectedConfig,
                        { onConfigChanged(it.id) },
                        enabledState,
                    )(this, index)
                }
            }
        }
    }
}

/**
 * Label of the enable button; it reads "Enabled" once the config list has been enabled.
 */
@Composable
private fun EnableButtonLabel(enabledState: State<Boolean>) {
    Text(if (enabledState.value) "Enabled" else "Enable")
}
