/*
 * A coroutine block that asks the FocusRequester it holds to take focus through attemptFocus.
 */
package app.seek

import androidx.compose.ui.focus.FocusRequester
import app.ui.compose2.attemptFocus
import kotlinx.coroutines.CoroutineScope

internal class SeekToInteractionContinuation(
    private val scrollState: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(receiver: CoroutineScope) {
        scrollState.attemptFocus("SeekToInteractionButton")
    }

}
