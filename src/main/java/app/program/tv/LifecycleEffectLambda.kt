/*
 * Packs two unrelated behaviours behind one single-argument function, chosen by kind. Kind 0
 * reacts to focus by scrolling the element into view. Any other kind builds a ScopeReleaseObserver
 * from the three captured values.
 */
package app.program.tv

import android.app.Activity
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import org.koin.core.Koin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import player.ui.ScopeReleaseObserver

/**
 * What first, second and third hold, and the types they are cast to, depend on kind; a mismatch
 * throws ClassCastException only when invoke runs.
 */
class LifecycleEffectLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val focusState = arg as FocusState
                if (focusState.isFocused) {
                    val jobState = second as MutableState<Job?>
                    // Cancelling the stored job before launching a new one keeps at most one
                    // scroll request per job slot running.
                    jobState.value?.cancel()
                    val requester = third as BringIntoViewRequester
                    jobState.value = (first as CoroutineScope).launch {
                        requester.bringIntoView()
                    }
                }
                // Kind 0 returns Unit whether or not the element gained focus.
                Unit
            }
            else -> ScopeReleaseObserver(first as Activity, second as Koin, third as String)
        }
    }
}
