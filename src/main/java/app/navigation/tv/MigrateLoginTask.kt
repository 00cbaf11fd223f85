/*
 * Runs the device code login migration once the activity reaches CREATED, using a LoginMigrator
 * resolved from Koin through the activity.
 */
package app.navigation.tv

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.login2.LoginMigrator
import no.renrolor.tv.androidtv.AndroidTvMainActivity
import org.koin.android.ext.android.get

internal class MigrateLoginTask(
    private val activity: AndroidTvMainActivity,
) {
    suspend fun migrateLogin() {
        // Suspends the caller until the activity is destroyed, and cancels the migration if it is
        // still running then.
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            activity.get<LoginMigrator>().migrateDeviceCodeLogin()
        }
    }
}
