/*
 * Shows a dialog driven by Remote Config once a fetch completes. On success it activates the
 * fetched values and compares the remote dialogID with the id stored in DialogStorage preferences.
 * If the remote id is larger, it logs dialog_shown and shows a dialog with the remote title and
 * message. The dialog's only button is handled by DontShowAgainListener, which stores the id. The
 * activity's theme decides between the AppCompat and the platform AlertDialog builder.
 */
package app.startup

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import androidx.appcompat.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.android.ext.android.get
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class DialogFetchCompleteListener(
    val remoteConfig: FirebaseRemoteConfig,
    val activity: Activity?
) : OnCompleteListener<Void> {
    @Suppress("LongMethod")
    override fun onComplete(task: Task<Void>) {
        // A failed fetch or a null activity shows nothing, and nothing is retried here.
        if (task.isSuccessful()) {
            remoteConfig.activate()
            val activity1 = activity
            if (activity1 != null) {
                // The holder and the analytics instance are the ones the activity itself uses.
                val dialogState = activity1.get<DialogStateHolder>()
                val remoteConfigDialogId = remoteConfig.getLong("dialogID")
                // With no id stored, 0 is used, so any positive remote id shows the dialog.
                val storedDialogId = dialogState.dialogStorage.preferences.getLong("dialogID", 0L)

                // For example, remote 3 and stored 2 shows the dialog; after the button stores 3
                // it stays hidden until the remote id becomes 4 or more. Closing the dialog any
                // other way stores nothing, so it shows again after the next successful fetch.
                if (remoteConfigDialogId > storedDialogId) {
                    val dialogStateHolder = activity1.get<DialogStateHolder>()
                    val analytics = FirebaseAnalytics.getInstance(activity1)
                    val bundle = Bundle()
                    // The same bundle is passed on to the dont-show-again event, so both events
                    // carry this id.
                    bundle.putLong("dialogId", remoteConfig.getLong("dialogID"))
                    analytics.logEvent("dialog_shown", bundle)
                    val remoteConfigDialogTitle = remoteConfig.getString("dialogTitle")
                    val remoteConfigDialogMessage = remoteConfig.getString("dialogMessage")
                    val dontShowAgainListener = DontShowAgainListener(
                        dialogStateHolder,
                        remoteConfig,
                        analytics,
                        bundle
                    )
                    // An AppCompat theme is detected by one of its attributes being set
                    val attributes = activity1.obtainStyledAttributes(R.styleable.AppCompatTheme)
                    val hasAppCompatTheme = attributes.hasValue(117)
                    attributes.recycle()
                    if (hasAppCompatTheme) {
                        val builder = androidx.appcompat.app.AlertDialog.Builder(activity1)
                            .setTitle(remoteConfigDialogTitle)
                        builder.setMessage(remoteConfigDialogMessage)
                        builder.setNegativeButton(R.string.dialog_dont_show_again) { dialog, which ->
                            dontShowAgainListener(dialog, which)
                        }.show()
                    } else {
                        val builder = AlertDialog.Builder(activity1)
                        builder.setTitle(remoteConfigDialogTitle)
                        builder.setMessage(remoteConfigDialogMessage)
                        builder.setNegativeButton(R.string.dialog_dont_show_again) { dialog, which ->
                            dontShowAgainListener(dialog, which)
                        }
                        builder.show()
                    }
                }
            }
        }
    }
}
