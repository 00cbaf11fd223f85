/*
 * Resolves the UiText with the fragment's context and shows it through ToastHelper.
 */
package app.program.tv

import androidx.fragment.app.Fragment
import app.tasks.ToastHelper
import app.ui.text.UiText

data class ShowLoginMessage(private val message: UiText, val fragment: Fragment) {

    fun show() = ToastHelper.showToast(fragment.context, message.resolve(fragment.requireContext()))
}
