package app.focus

import androidx.compose.ui.focus.FocusRequester

/**
 * Holds the focus requester of the part of the player screen that is to keep the focus (the
 * watch-more row while the credits show it), attached by that part when it appears.
 */
class FocusCoordinator {
    var focusRequester: FocusRequester? = null
        private set

    fun attach(focusRequester: FocusRequester) {
        this.focusRequester = focusRequester
    }
}
