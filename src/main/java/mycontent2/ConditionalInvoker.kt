package mycontent2

import app.common.NavigationModel
import app.film.ui.UiEvent
import series.common.FocusState

// Mode 0 forwards a navigation model's target when it has one; any other mode wraps a new focus state in a UI event.
internal class ConditionalInvoker(
    private val mode: Int,
    private val delegate: Function1<Any?, Unit>
) : Function1<Any?, Unit> {

    override fun invoke(p: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 throws a cast exception if given anything but a navigation model.
                val model = p as NavigationModel
                val navigationModel = model.createNavigationModel()
                // A model without a portable form is dropped silently, and the delegate is not
                // called.
                if (navigationModel != null) {
                    delegate(navigationModel)
                }
            }
            else -> {
                val newState = p as FocusState
                delegate(UiEvent.ScrollStateChanged(newState))
            }
        }
    }
}
