/*
 * Forwards a loaded sheet state, its dismiss callback and its event handler unchanged to
 * QuameNixSuccessContent.
 */
package app.bottomsheet

import androidx.compose.runtime.Composable
import app.bottomsheet.success.QuameNixSuccessContent
import series.common.ContentState
import series.common.SeriesUiEvent

@Composable
fun EpisodeBottomSheetContent(
    model: ContentState.SuccessState,
    onDismiss: () -> Unit,
    onEvent: (SeriesUiEvent) -> Unit,
) {
    QuameNixSuccessContent(model, onDismiss, onEvent)
}
