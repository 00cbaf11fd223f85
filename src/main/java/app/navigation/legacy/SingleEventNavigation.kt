package app.navigation.legacy

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.common.NavigationModel
import navigation.navigateTo

/**
 * Navigates for one event of a fragment's screen (a click): only while the fragment is resumed, so
 * an event that reaches it after it has left the screen opens nothing.
 */
fun Fragment.singleEventNavigateTo(navigationModel: NavigationModel) {
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) navigateTo(navigationModel)
}
