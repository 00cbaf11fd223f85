/*
 * Opens a string URI with an ACTION_VIEW intent from the fragment's context.
 */
package app.program

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.tasks.ToastHelper
import app.R

internal class UriOpenObserver(private val fragment: ProgramPageFragment) {
    suspend operator fun invoke(value: String) {
        val context = fragment.requireContext()
        val internalWebViewUri = Uri.parse(value)
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, internalWebViewUri))
        } catch (exception: ActivityNotFoundException) {
            ToastHelper.showToast(context, context.getString(R.string.no_app_to_play_content))
        }
    }
}
