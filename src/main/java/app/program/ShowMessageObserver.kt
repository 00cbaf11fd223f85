/*
 * Resolves UI text with the fragment's context and shows it as a plain toast.
 */
package app.program

import app.tasks.ToastHelper
import app.ui.text.UiText

internal class ShowMessageObserver(private val fragment: ProgramPageFragment) {

    suspend operator fun invoke(uiText: UiText) {
        val context = fragment.requireContext()
        ToastHelper.showToast(fragment.context, uiText.resolve(context))
    }
}
