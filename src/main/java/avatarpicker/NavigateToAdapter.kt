/*
 * Adapts a fragment to a (NavigationModel) -> Unit callback that calls the navigateTo extension on
 * that fragment with the given model.
 */
package avatarpicker

import androidx.fragment.app.Fragment
import app.common.NavigationModel
import navigation.navigateTo

class NavigateToAdapter(private val receiver: Fragment) : (NavigationModel) -> Unit {

    override fun invoke(navigationModel: NavigationModel) {
        receiver.navigateTo(
            navigationModel,
        )
    }
}
