package app.navigation.legacy

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.common.NavigationModel
import navigation.navigateTo

/**
 * Navigates for one event of a shown screen: once the first navigation has moved the fragment
 * out of the resumed state, further events (a repeated click, an event replayed to a screen that is
 * being left) are dropped.
 */
fun Fragment.singleEventNavigateTo(navigationModel: NavigationModel) {
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        navigateTo(navigationModel)
    }
}
