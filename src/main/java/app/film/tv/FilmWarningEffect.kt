package app.film.tv

import androidx.fragment.app.Fragment
import app.ui.text.UiText
import app.tasks.ToastHelper

// Shows the message as a long toast
suspend fun FilmWarningEffect(message: UiText, element: Fragment) {
  // The message is resolved with requireContext, which throws if the fragment is not attached.
  ToastHelper.showLongToast(context = element.context, message = message.resolve(element.requireContext()))
}
