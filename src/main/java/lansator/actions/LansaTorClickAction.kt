/*
 * Dispatches a click by an integer code with untyped arguments whose meaning depends on that code.
 * Code 0 expects a MutableState<Boolean>, UnavailableSeriesData and TelroVexViewModel. Any other
 * code expects an optional ExoPlayerState, a no-argument callback and a ProfileTracker.
 */
package lansator.actions

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.analytics.login.ProfileTracker
import app.series.unavailable.UnavailableSeriesData
import app.telrovex.deleteFavouriteContinuation
import app.telrovex.TelroVexViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import player.ExoPlayerState

class LansaTorClickAction(
    private val clickedAction: Int,
    private val target : Any?,
    private val returnsToWatchAfterLogin : Any?,
    private val isDisplayed: Any?
): () -> Unit {

    override fun invoke() {
        // Any code other than 0 rewinds and pauses the player if one is present, runs the
        // callback, then logs an analytics event; mismatched argument types throw
        // ClassCastException here.
        when (clickedAction){
            0 -> {
                (isDisplayed as MutableState<Boolean>).value = true
                val link = (returnsToWatchAfterLogin as UnavailableSeriesData).favouriteLink
                val viewModel = target as TelroVexViewModel
                // Deletion runs on the IO dispatcher within the view model's scope, so it is
                // cancelled with the view model.
                viewModel.viewModelScope.launch(context = Dispatchers.IO) {
                    viewModel.deleteFavouriteContinuation(link)
                }
            }

            else -> {
                (target as ExoPlayerState?)?.seekTo(0)
                (target as ExoPlayerState?)?.pause()
                (returnsToWatchAfterLogin as () -> Unit).invoke()
                (isDisplayed as ProfileTracker).trackEvent("sales-pitch-child-profile", "info-clicked")
            }
        }
    }
}
