/*
 * A suspending block that reports the current visibility to the callback. When visible, it then
 * moves the player to the Trailer state after a delay; when hidden, it hands the trailer source
 * back to the view model.
 */
package app.plugs

import Cb.c_2
import androidx.compose.runtime.MutableState
import app.common.ImageSet2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class TrailerStateCoroutine(
    private val onVisibilityChanged: (Boolean) -> Unit,
    private val delayMillis: Long,
    private val viewModel: PlayerViewModel,
    private val images: ImageSet2,
    private val trailerItem: c_2,
    private val visibleState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val isVis = visibleState.value
        onVisibilityChanged(isVis)
        // visibleState is read again after the callback runs. If the coroutine is cancelled during
        // the delay, the Trailer state is never set.
        if (visibleState.value == true) {
            delay(delayMillis)
            viewModel.state.value = PlayerViewModel.PlayerState.Trailer
        } else {
            val trailerInfo = PlayerViewModel.TrailerSource(images, trailerItem)
            val currentState = viewModel.state.value
            // Only a player already in the Trailer state gets the trailer call; any other state is
            // left untouched.
            if (currentState == PlayerViewModel.PlayerState.Trailer) {
                viewModel.trailer(trailerInfo)
            }
        }
    }
}
