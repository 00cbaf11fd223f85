/*
 * Brings the requester's target into view, moves focus to the given requester, then clears the
 * visible flag.
 */
package app.ui.actions

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

suspend fun ScrollResetEffect(
    scope: CoroutineScope,
    bringIntoViewRequester: BringIntoViewRequester,
    focusRequester: FocusRequester,
    visible: MutableState<Boolean>
) {
    bringIntoViewRequester.bringIntoView()
    // Runs only after bringIntoView resumes, so focus moves once scrolling is done.
    focusRequester.requestFocus()
    visible.value = false
}
