/*
 * Shows resolved UI text as a toast styled with toast_layout. requireContext throws if the
 * fragment has no context.
 */
package app.program

import app.tasks.ToastHelper
import app.ui.text.UiText
import no.renrolor.tv.core.ui.R

internal class ShowSnackbarObserver(private val fragment: ProgramPageFragment) {
    suspend operator fun invoke(uiText: UiText) {
        val context = fragment.requireContext()
        ToastHelper.showToastWithLayout(
            fragment.context,
            uiText.resolve(context),
            R.layout.toast_layout,
        )
    }
}
