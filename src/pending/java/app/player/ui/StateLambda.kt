/*
 * Dispatches by variant among six callbacks: focus tracking on TrailerTransitionState, a callback
 * run on image errors, index labels, a pass-through to captured, forwarding playback events as
 * TrailerAction.PlaybackEventReceived, and list semantics. p1 and captured are cast inside each
 * branch.
 */
package app.player.ui

import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import coil.compose.AsyncImagePainter
import focus.FocusStatus
import playback.PlaybackSession
import trailer.TrailerAction

class StateLambda(
    @JvmField val variant: Int,
    @JvmField val captured: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> {
                val focusState = p1 as s0.K_2
                val focused = focusState.g()
                val state = captured as TrailerTransitionState
                // Gaining focus always sets Focused; losing focus changes only Focused to
                // Unfocused, so any other status is left as it is.
                if (focused) {
                    state.focusStatus = FocusStatus.Focused
                } else if (state.focusStatus == FocusStatus.Focused) {
                    state.focusStatus = FocusStatus.Unfocused
                }
                Unit
            }
            1 -> {
                p1 as AsyncImagePainter.State.Error
                (captured as () -> Any?).invoke()
                Unit
            }
            2 -> {
                // Shows "loading plug 2" for index 2 while captured is null; otherwise it shows
                // that element's toString().
                val index = p1 as Int
                val list = captured as Cb.c_2<*>?
                if (list == null) "loading plug $index" else list[index].toString()
            }
            // p1!! throws NullPointerException on a null argument before captured is used.
            3 -> (captured as k0.l_2).a(p1!!)
            4 -> {
                val event = p1 as PlaybackSession.Event
                (captured as (Any?) -> Any?).invoke(TrailerAction.PlaybackEventReceived(event))
                Unit
            }
            else -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Reports one row for each element of captured and a single column.
                receiver.collectionInfo = CollectionInfo((captured as Cb.b_2<*>).size, 1)
                Unit
            }
        }
    }
}
