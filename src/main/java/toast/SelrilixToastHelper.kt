package toast

import androidx.fragment.app.FragmentActivity

/**
 * Returns null without an activity; builds the toast but never shows it.
 */
fun showToast(context: FragmentActivity?, message: String): SelrilixToast? {
  return context?.let { SelrilixToast.Factory.create(it, message) }
}
