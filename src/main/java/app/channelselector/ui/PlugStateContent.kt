/*
 * Composable dispatcher that picks what to draw from the channel selector state. The success state
 * goes, with all four callbacks, to ChannelSelectorSuccess. The loading state shows a loader
 * centred in a full-size box. The callbacks are fixed at construction, so one instance can render
 * successive states.
 */
package app.channelselector.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import channelselector.ChannelSelectorUiState
import app.ui.compose.NrkLoader
import app.ui.text.UiText
import app.common.NavigationModel

internal class PlugStateContent(
    private val onSelect: (NavigationModel) -> Unit,
    private val onBack: () -> Unit,
    private val onRetry: () -> Unit,
    private val onShowDetails: (UiText) -> Unit
) {

    @Composable
    operator fun invoke(state: ChannelSelectorUiState) {
        return when (state) {
            is ChannelSelectorUiState.ChannelsSuccessState -> {
                ChannelSelectorSuccess(state, onSelect, onBack, onRetry, onShowDetails)
            }

            is ChannelSelectorUiState.LoadingState -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    NrkLoader(modifier = Modifier.align(Alignment.Center))
                }
            }
        }
    }
}
