/*
 * Handles the dialog's don't-show-again button. It dismisses the dialog and saves Remote Config's
 * current dialogID into DialogStorage preferences, so the fetch listener skips dialogs up to that
 * id. It then logs dialog_dont_show_again with the caller's bundle.
 */
package app.startup

import android.content.DialogInterface
import com.google.firebase.analytics.FirebaseAnalytics
import android.os.Bundle
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class DontShowAgainListener(
    val dialogState: DialogStateHolder,
    val remoteConfig: FirebaseRemoteConfig,
    val analytics: FirebaseAnalytics,
    val analyticsParams: Bundle
) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val remoteConfigDialogId = remoteConfig.getLong("dialogID")
        val editor = dialogState.dialogStorage.preferences.edit()
        editor.putLong("dialogID", remoteConfigDialogId)
        editor.apply()
        analytics.logEvent("dialog_dont_show_again", analyticsParams)
    }
}
