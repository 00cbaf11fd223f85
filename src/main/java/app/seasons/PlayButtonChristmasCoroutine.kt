package app.seasons

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State

// Scrolls back to the top while the play button has focus.
internal suspend fun scrollToTopWhenFocused(scrollState: ScrollState, isFocused: State<Boolean>) {
    // Losing focus does nothing; scroll position is left as it is.
    if (isFocused.value) {
        scrollState.animateScrollTo(0)
    }
}
