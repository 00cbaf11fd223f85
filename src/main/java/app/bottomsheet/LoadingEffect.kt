/*
 * Hands the requester to attemptFocus, labelled as the bottom sheet's loading state.
 */
package app.bottomsheet

import androidx.compose.ui.focus.FocusRequester
import app.ui.compose2.attemptFocus

suspend fun LoadingEffect(focusRequester: FocusRequester) {
    focusRequester.attemptFocus("EpisodeBottomSheet - Loading")
}
