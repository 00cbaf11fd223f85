/*
 * Polls every 50 ms while the playing flag holds, asking the focus requester for focus each time
 * the control flag is false.
 */
package branotec

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.ui.focus.FocusRequester

public class ReplayLoopCoroutine(
    private val player: FocusRequester,
    private val playingState: MutableState<Boolean>,
    private val controlState: State<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Checked before each wait, so a false flag at start returns at once.
        while (playingState.value) {
            delay(50L)
            if (!controlState.value) {
                player.requestFocus()
            }
        }
    }
}
