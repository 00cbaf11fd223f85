package me

import android.content.Context
import app.common.Resettable
import no.renrolor.tv.feature.norvivo.TvNorvivoWorkManager

class NorvivoWorkManagerInitializer(
    private val applicationContext: Context,
) : Resettable {
    /**
     * Resetting re-schedules the norvivo work using the application context.
     */
    override fun reset() {
        TvNorvivoWorkManager.schedule(applicationContext)
    }
}
