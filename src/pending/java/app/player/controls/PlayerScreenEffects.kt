/*
 * Turns one-off events from the player view model and the settings view model into UI side
 * effects: toasts, back navigation, animations and playback restarts. launchIn starts one
 * coroutine per event flow in the given scope, so each collector runs on its own until the scope
 * is cancelled. Settings and binge events both overwrite the shared playerState holder and then
 * restart playback with the new item. The animations state may have no runner set, and isLegacy
 * only selects the tag passed with each restart.
 */
package app.player.controls

import android.app.Activity
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.common.NavigationModel
import app.common.PlaybackItem
import app.logging.Logger2
import app.logging.NonFatalReporter
import app.navigation.legacy.NavigateToLogin
import app.navigation.legacy.PlayerNavigationModelLegacy
import app.navigation.legacy.SeriesNavigationModelLegacy
import app.player.PlayerTvMapper
import app.player.viewmodel.PlayerViewModel
import app.player2.PlayerSettingsViewModel
import app.tasks.ToastHelper
import app.common.StringSplitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import player.animation.AnimationRange
import player.animation.PlayerAnimationData
import player.animation.PlayerAnimationState

class PlayerScreenEffects(
    private val viewModel: PlayerViewModel,
    private val activity: Activity,
    private val onBack: () -> Unit,
    private val eventSource: PlayerSettingsViewModel,
    private val isLegacy: Boolean,
    private val playerState: MutableState<PlaybackItem>,
    private val animations: PlayerAnimationState,
    private val onEvent: (NavigationModel) -> Unit,
    private val navigationModel: PlayerNavigationModel
) {
    /**
     * Call this once per scope, because a second call would launch duplicate collectors and repeat
     * every toast and navigation step.
     */
    fun launchIn(scope: CoroutineScope) {
        scope.launch {
            viewModel.showMessages.flow.collect {
                val string = activity.getString(R.string.video_not_processed_yet)
                ToastHelper.showToast(activity, string)
            }
        }
        scope.launch {
            viewModel.toasts.flow.collect {
                Toast.makeText(activity, activity.getString(R.string.error_try_later_short), 0).show()
                // The screen is left right after the error toast, so the user is not kept on a
                // player that failed.
                onBack()
            }
        }
        scope.launch {
            eventSource.events.flow.collect { seekTime ->
                playerState.value = playerState.value.withSeekTime(seekTime)
                // The item is read back after the seek time is applied, so playback restarts at
                // the chosen position. The flags passed here are false, true, while the binge
                // restart passes true, true.
                val value = playerState.value
                val s = if (isLegacy) "PlayerTvSettingsRestart" else "ComposePlayerTvSettingsRestart"
                viewModel.startPlayback(value, s, false, true)
            }
        }
        scope.launch {
            viewModel.callbacks.flow.collect { onBack() }
        }
        scope.launch {
            viewModel.bingeEvents.flow.collect { event ->
                if (event is PlayerNavigationModelLegacy) {
                    val animationRunner = animations.animationRunner
                    if (animationRunner != null) {
                        // If no runner is set, the case is only logged, and the next item still
                        // starts playing below.
                        animationRunner.invoke(PlayerAnimationData(2131821044, AnimationRange(0f, 1f), false, 1000))
                    } else {
                        Logger2.e("Trying to run binge animation without a callback set", "", null, NonFatalReporter)
                    }
                    playerState.value = PlayerTvMapper.toPlaybackItem(event)
                    val value = playerState.value
                    val s = if (isLegacy) "PlayerTvBinge" else "ComposePlayerTvBinge"
                    viewModel.startPlayback(value, s, true, true)
                    return@collect
                }
                // A login event is forwarded without onBack, so the player stays on the back
                // stack.
                if (event is NavigateToLogin) {
                    onEvent(event)
                    return@collect
                }
                if (event is SeriesNavigationModelLegacy) {
                    onBack()
                    // Leave one more screen when the player was opened from a series page
                    val navigatedFrom = this@PlayerScreenEffects.navigationModel.navigatedFrom
                    if (navigatedFrom != null) {
                        val href = navigatedFrom.href
                        // For example, an href containing "series" leads to two onBack calls
                        // before onEvent. A null navigatedFrom or a null href leads to only one.
                        if (href != null && StringSplitter.contains(href, "series", false)) {
                            onBack()
                        }
                    }
                    onEvent(event)
                    return@collect
                }
                // Any other event first leaves the player and then forwards the navigation.
                onBack()
                onEvent(event)
            }
        }
        scope.launch {
            viewModel.skipIntro.flow.collect {
                val animationRunner = animations.animationRunner
                if (animationRunner != null) {
                    animationRunner.invoke(PlayerAnimationData(2131821046, AnimationRange(0f, 1f), true, 1000))
                } else {
                    Logger2.e("Trying to run skip intro animation without a callback set", "", null, NonFatalReporter)
                }
            }
        }
        scope.launch {
            viewModel.resourceMessages.flow.collect { intValue ->
                val string = activity.resources.getString(intValue)
                ToastHelper.showToast(activity, string)
            }
        }
    }
}
