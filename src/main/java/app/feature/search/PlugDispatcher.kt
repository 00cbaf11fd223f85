package app.feature.search

import androidx.compose.ui.focus.FocusManager
import app.plug.Navigable

/**
 * Dispatches click on a plug.
 * Clears focus, then passes the plug on to the click callback.
 */
private class PlugDispatcher(
    private val focusManager: FocusManager,
    private val onClicked: Function1<Navigable, Unit>
) : Function1<Navigable, Unit> {
    override fun invoke(plug: Navigable) {
        // Focus is cleared before the callback, the same order as PlugHandler.
        focusManager.clearFocus(false)
        onClicked.invoke(plug)
    }
}
