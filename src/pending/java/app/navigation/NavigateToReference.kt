package app.navigation

import androidx.fragment.app.Fragment
import app.navigation.legacy.navigateTo
import no.renrolor.tv.core.common.BaseNavigationModelLegacy

/**
 * Wraps navigation for one fragment in a class instance, giving a stable callback when remembered.
 */
internal class NavigateToReference(private val fragment: Fragment) : (BaseNavigationModelLegacy) -> Unit {
    override fun invoke(navigationModel: BaseNavigationModelLegacy) {
        fragment.navigateTo(navigationModel)
    }
}
