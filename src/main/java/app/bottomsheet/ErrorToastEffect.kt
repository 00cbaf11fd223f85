/*
 * Shows one toast built from the custom toast layout, carrying the failed-to-fetch episodes
 * message for the sheet's error branch.
 */
package app.bottomsheet

import android.content.Context
import app.R
import series.common.ContentState
import app.tasks.ToastHelper

suspend fun ErrorToastEffect(
        context: Context,
        model: ContentState.ErrorState
) {
    ToastHelper.showToastWithLayout(
            context,
            context.getString(R.string.common_ui_episodes_failed_to_fetch),
            R.layout.custom_toast
    )
}
