/*
 * Turns one-shot events from the player view model into UI side effects: toasts, a completion
 * callback and navigation. run starts four separate coroutines in the given scope, and each one
 * collects one view-model flow through its own FlowCollector. The collectors share two Compose
 * states, bingeState and pendingActionState. When bingeState is true, navigation is not run; a
 * lambda is stored in pendingActionState instead, for other code to invoke later. Legacy
 * navigation models skip that deferral and are mapped, then sent back through the view model.
 */
package player.ui2

import android.app.Activity
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.common.NavigationModel
import app.common.PlaybackItem
import app.mapping.PlayerTvMapper
import app.navigation.legacy.PlayerNavigationModelLegacy
import app.player.viewmodel.PlayerViewModel
import app.tasks.ToastHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel

class PlayerScreenEffects(
    private val viewModel: PlayerViewModel,
    private val activity: Activity,
    private val navigationModel: PlayerNavigationModel,
    private val onClose: () -> Unit,
    private val onItemSelected: (NavigationModel?) -> Unit,
    private val bingeState: MutableState<Boolean>,
    private val pendingActionState: MutableState<(() -> Unit)?>,
    private val onCompleted: () -> Unit,
    private val isBinge: Boolean,
    private val playbackState: MutableState<PlaybackItem?>
) {
    /**
     * Each effect gets its own launch because collect suspends. Collecting the flows one after
     * another in a single coroutine would not reach the next flow while the current one is still
     * being collected.
     */
    fun run(scope: CoroutineScope) {
        scope.launch {
            ShowStringToastEffect(viewModel, activity).run()
        }
        scope.launch {
            PlaybackToastEffect(
                viewModel, activity, navigationModel, onClose, onItemSelected, bingeState, pendingActionState
            ).run()
        }
        scope.launch {
            ActionInvokeEffect(viewModel, onCompleted).run()
        }
        scope.launch {
            NavigationEffect(
                viewModel,
                isBinge,
                onClose,
                navigationModel,
                onItemSelected,
                playbackState,
                bingeState,
                pendingActionState
            ).run()
        }
    }

    class ShowStringToastEffect(
        private val viewModel: PlayerViewModel, private val activity: Activity
    ) {
        suspend fun run() {
            // The flow carries Unit, so every emission shows the same bookmark string and carries
            // no data of its own.
            viewModel.showStringToast.flow.collect(ShowStringToastCollector(activity))
        }

        private class ShowStringToastCollector(
            private val activity: Activity
        ) : FlowCollector<Unit> {
            override suspend fun emit(value: Unit) {
                ToastHelper.showToast(
                    activity, activity.getString(R.string.add_bookmark)
                )
            }
        }
    }

    class PlaybackToastEffect(
        private val viewModel: PlayerViewModel,
        private val activity: Activity,
        private val navigationModel: PlayerNavigationModel,
        private val onClose: () -> Unit,
        private val onItemSelected: (NavigationModel?) -> Unit,
        private val bingeState: MutableState<Boolean>,
        private val pendingActionState: MutableState<(() -> Unit)?>
    ) {
        suspend fun run() {
            viewModel.playbackToast.flow.collect(PlaybackToastCollector(
                activity, navigationModel, onClose, onItemSelected, bingeState, pendingActionState
            ))
        }

        private class PlaybackToastCollector(
            private val activity: Activity,
            private val navigationModel: PlayerNavigationModel,
            private val onClose: () -> Unit,
            private val onItemSelected: (NavigationModel?) -> Unit,
            private val bingeState: MutableState<Boolean>,
            private val pendingActionState: MutableState<(() -> Unit)?>
        ) : FlowCollector<NavigationModel> {
            override suspend fun emit(value: NavigationModel) {
                // This toast is shown only outside binge; the binge branch shows its own, so each
                // emission shows the error message once.
                if (!bingeState.value) {
                    Toast.makeText(
                        activity, activity.getString(R.string.playback_error), Toast.LENGTH_SHORT
                    ).show()
                }
                // The callback is built before the branch so that both paths use the same
                // instance. Outside binge it runs at once with true. In binge it is wrapped in a
                // lambda and stored, so it runs only if something later invokes
                // pendingActionState.
                val action = PlaybackNavigationCallback(
                    value, navigationModel, onClose, onItemSelected, activity
                )

                if (!bingeState.value) {
                    action(true)
                } else {
                    Toast.makeText(
                        activity, activity.getString(R.string.playback_error), Toast.LENGTH_SHORT
                    ).show()
                    // This assignment overwrites any action that is still pending. Only the most
                    // recent deferred navigation survives; earlier ones are dropped without
                    // running.
                    pendingActionState.value = { action(true) }
                }
            }
        }
    }

    class ActionInvokeEffect(
        private val viewModel: PlayerViewModel, private val onCompleted: () -> Unit
    ) {
        suspend fun run() {
            viewModel.actionInvoke.flow.collect(ActionInvokeCollector(onCompleted))
        }

        private class ActionInvokeCollector(
            private val onCompleted: () -> Unit
        ) : FlowCollector<Unit> {
            /**
             * Each emission calls onCompleted exactly once and ignores the Unit payload.
             */
            override suspend fun emit(value: Unit) {
                onCompleted()
            }
        }
    }

    class NavigationEffect(
        private val viewModel: PlayerViewModel,
        private val isBinge: Boolean,
        private val onClose: () -> Unit,
        private val navigationModel: PlayerNavigationModel,
        private val onItemSelected: (NavigationModel?) -> Unit,
        private val playbackState: MutableState<PlaybackItem?>,
        private val bingeState: MutableState<Boolean>,
        private val pendingActionState: MutableState<(() -> Unit)?>
    ) {
        suspend fun run() {
            viewModel.navigation.flow.collect(NavigationCollector(
                viewModel,
                isBinge,
                onClose,
                navigationModel,
                onItemSelected,
                playbackState,
                bingeState,
                pendingActionState
            ))
        }

        private class NavigationCollector(
            private val viewModel: PlayerViewModel,
            private val isBinge: Boolean,
            private val onClose: () -> Unit,
            private val navigationModel: PlayerNavigationModel,
            private val onItemSelected: (NavigationModel?) -> Unit,
            private val playbackState: MutableState<PlaybackItem?>,
            private val bingeState: MutableState<Boolean>,
            private val pendingActionState: MutableState<(() -> Unit)?>
        ) : FlowCollector<NavigationModel?> {
            override suspend fun emit(value: NavigationModel?) {
                // Legacy models are checked before bingeState, so they are never deferred, even
                // during binge.
                if (value is PlayerNavigationModelLegacy) {
                    val mapped = PlayerTvMapper.map(value)
                    playbackState.value = mapped
                    // isBinge is a fixed constructor value, separate from the runtime bingeState.
                    // If isBinge is true, the breadcrumb is "PlayerMobileBinge"; if false, it is
                    // "ComposePlayerMobileBinge".
                    val breadcrumb = if (isBinge) "PlayerMobileBinge" else "ComposePlayerMobileBinge"
                    // This reads playbackState.value, which was set to the mapped item on the line
                    // before, so the view model receives exactly that item.
                    viewModel.navigate(playbackState.value, breadcrumb, true, false)
                } else if (bingeState.value) {
                    // A null value is deferred here as well, so the stored lambda may later pass
                    // null to onItemSelected.
                    pendingActionState.value = { onItemSelected(value) }
                } else {
                    // onClose runs on every non-legacy, non-binge emission. The href check below
                    // can add a second call.
                    onClose()
                    val fromHref = navigationModel.navigatedFrom?.href
                    if (fromHref != null) {
                        // The match is case-sensitive. With href "/movies/1", onClose runs twice;
                        // with "/series/1", it runs once. A null navigatedFrom or a null href also
                        // leaves a single call.
                        if (!fromHref.contains("series", ignoreCase = false)) {
                            onClose()
                        }
                    }
                    // This runs after the close calls, with the emitted value even when that value
                    // is null.
                    onItemSelected(value)
                }
            }
        }
    }
}
