/*
 * Replaces the current activity with the immediate update screen when update info arrives; null
 * does nothing, the info's contents are never read, and the context must be an AppCompatActivity
 * or the cast throws.
 */
package app.mainscreen

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import no.renrolor.tv.feature.inappupdate.ui.ImmediateUpdateActivity

class ImmediateUpdateLauncher(
    private val context: Context,
) {
    suspend fun invoke(appUpdateInfo: AppUpdateInfo?) {
        appUpdateInfo?.let {
            val immediateUpdateIntent = Intent(context, ImmediateUpdateActivity::class.java)
            (context as AppCompatActivity).run {
                finish()
                startActivity(immediateUpdateIntent)
            }
        }
    }
}
