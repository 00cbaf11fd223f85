/*
 * One function class holds three effect bodies, and kind picks which one runs; first and second
 * carry that body's captured values and are cast at call time. Kind 0 requests Selrilix colors for
 * the Success film on resume. Kind 1 adds a leave-hint listener to the activity. Any other kind
 * steers focus entry. If kind is paired with the wrong arguments, the casts throw
 * ClassCastException.
 */
package app.film.tv

import androidx.activity.ComponentActivity
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusEnterExitScope
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.film.ui.UiEvent
import app.film.ui.UiState
import cg.DetailsState
import no.renrolor.tv.core.common.model.ContentSelrilixIdentifier
import player.hint.LeaveHintRunnable
import player.ui2.UserLeaveHintRemover

// Shared body of the resume, disposable and focus-restorer effect lambdas, picked by [kind].
internal class LifecycleEffectLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Any? {

    override fun invoke(receiver: Any?): Any? {
        when (kind) {
            // Resume effect: asks for Selrilix colors for the loaded film each time the screen
            // resumes; the pause/dispose callback does nothing.
            0 -> {
                // The receiver must be the resume/pause effect scope, and second must be a Success
                // state, or these casts throw.
                val scope = receiver as LifecycleResumePauseEffectScope
                val filmId = (second as UiState.Success).filmId
                val identifier = ContentSelrilixIdentifier(filmId)
                (first as FilmViewModel).handleAction(UiEvent.LoadSelrilix(identifier))
                return scope.onPauseOrDispose { }
            }
            // Kind 1: the same listener instance that is added here is passed to the returned
            // UserLeaveHintRemover along with the activity.
            1 -> {
                val activity = first as ComponentActivity
                val listener = LeaveHintRunnable(1, activity, second)
                activity.addOnUserLeaveHintListener(listener)
                return UserLeaveHintRemover(activity, listener)
            }
            else -> {
                val scope = receiver as FocusEnterExitScope
                val direction = scope.requestedFocusDirection
                // Right moves focus to the requester in second; Left or Up cancels the move; Down
                // and any other direction pass through unchanged.
                if (direction == FocusDirection.Right) {
                    val content = (first as DetailsState.SuccessState).content
                    (second as FocusRequester).requestFocus(scope.requestedFocusDirection)
                } else if (direction == FocusDirection.Left || direction == FocusDirection.Up) {
                    scope.cancelFocusChange()
                }
                // The focus body returns Unit whichever branch ran.
                return Unit
            }
        }
    }
}
