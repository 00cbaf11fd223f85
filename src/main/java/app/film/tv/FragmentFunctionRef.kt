package app.film.tv

import androidx.fragment.app.Fragment
import app.common.NavigationModel
import navigation.navigateTo

/**
 * Lets a fragment serve as the navigation callback by delegating to navigateTo.
 */
class FragmentFunctionRef(private val receiver: Fragment) :
  (NavigationModel) -> Unit {
  override fun invoke(p0: NavigationModel) {
    receiver.navigateTo(p0)
  }
}
