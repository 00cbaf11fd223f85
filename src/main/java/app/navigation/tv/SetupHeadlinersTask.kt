package app.navigation.tv

import app.profile.data.ProfileStore
import no.renrolor.tv.androidtv.AndroidTvMainActivity
import no.renrolor.tv.feature.norvivo.TvNorvivoWorkManager
import org.koin.android.ext.android.get

internal class SetupHeadlinersTask(
    private val activity: AndroidTvMainActivity,
) {
    /*
     * Schedule the norvivo worker each time the profile session flow emits.
     */
    suspend fun setupHeadliners() {
        activity.get<ProfileStore>()
            .sessionFlow
            .collect {
                // Scheduling repeats on every session emission, so a profile switch reschedules
                // the norvivo worker.
                TvNorvivoWorkManager.schedule(activity.applicationContext)
            }
    }
}
