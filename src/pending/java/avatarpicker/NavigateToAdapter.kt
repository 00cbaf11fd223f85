package avatarpicker

import androidx.fragment.app.Fragment
import common.BaseNavigationModelLegacy
import navigation.navigateTo

/**
 * Lets a fragment's navigateTo be passed as a plain function value.
 */
class NavigateToAdapter(private val receiver: Fragment) : (BaseNavigationModelLegacy) -> Unit {

    override fun invoke(navigationModel: BaseNavigationModelLegacy) {
        receiver.navigateTo(
            navigationModel,
        )
    }
}
