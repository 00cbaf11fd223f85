package app.film.tv

import androidx.fragment.app.Fragment
import app.common.NavigationModel
import app.navigation.legacy.NavigationHandler

/**
 * Lets a fragment serve as the navigation callback by delegating to NavigationHandler.
 */
class FragmentFunctionRef(private val receiver: Fragment) :
  (NavigationModel) -> Unit {
  override fun invoke(p0: NavigationModel) {
    NavigationHandler.navigate(receiver, p0)
  }
}
