package app.film.tv

import androidx.fragment.app.Fragment
import app.ui.text.UiText
import toast.showToast

// Shows the message as a toast while the fragment is attached to an activity
suspend fun FilmToastEffect(message: UiText, element: Fragment) {
  val activity = element.activity
  // If the fragment is detached there is no activity, so the message is dropped.
  if (activity != null) {
    // The helper may return no toast, in which case nothing is shown.
    showToast(activity, message.resolve(element.requireContext()))?.show()
  }
}
