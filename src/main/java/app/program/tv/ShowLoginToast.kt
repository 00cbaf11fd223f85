/*
 * Shows the resolved UiText as a toast through the fragment's activity; it returns early when the
 * context is not a FragmentActivity and skips a null toast.
 */
package app.program.tv

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.text.UiText
import toast.showToast

data class ShowLoginToast(private val message: UiText, private val fragment: Fragment) {

    fun show() {
        val activity = fragment.context as? FragmentActivity ?: return
        showToast(
            activity,
            message = message.resolve(fragment.requireContext()),
        )?.show()
    }
}
