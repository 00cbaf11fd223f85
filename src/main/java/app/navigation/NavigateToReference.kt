/*
 * Function object that forwards each NavigationModel it receives to navigateTo on the fragment it
 * holds.
 */
package app.navigation

import androidx.fragment.app.Fragment
import navigation.navigateTo
import app.common.NavigationModel

internal class NavigateToReference(private val fragment: Fragment) : (NavigationModel) -> Unit {
    override fun invoke(navigationModel: NavigationModel) {
        fragment.navigateTo(navigationModel)
    }
}
