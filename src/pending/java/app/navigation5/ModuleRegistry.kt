package app.navigation5

import modules.ModuleConfig
import android.content.Context
import android.content.Intent
import intents.HeadlinerIntentProvider
import no.renrolor.tv.androidtv.AndroidTvMainActivity
import no.renrolor.tv.view.DeeplinkInterceptorActivity

internal object ModuleRegistry {

    /**
     * Binds HeadlinerIntentProvider to the TV activity intents implementation below.
     */
    val modules = ModuleConfig {
        factoryClassModule {
            real<HeadlinerIntentProvider, TvActivityIntents>()
        }
    }

    class TvActivityIntents : HeadlinerIntentProvider {
        override fun mainActivityClass() = AndroidTvMainActivity::class

        /**
         * mainIntent reuses mainActivityClass, so both always point at the same activity.
         */
        override fun mainIntent(context: Context): Intent {
            return Intent(context, mainActivityClass().java)
        }

        /**
         * Deeplinks go through the interceptor activity, not straight to the main activity.
         */
        override fun deeplinkIntent(context: Context): Intent {
            return Intent(context, DeeplinkInterceptorActivity::class.java)
        }
    }
}
