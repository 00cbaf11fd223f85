package app.navigation5

import org.koin.dsl.module
import android.content.Context
import android.content.Intent
import me.NorvivoIntentProvider
import no.renrolor.tv.androidtv.AndroidTvMainActivity
import no.renrolor.tv.view.DeeplinkInterceptorActivity

internal object ModuleRegistry {

    /**
     * Binds NorvivoIntentProvider to the TV activity intents implementation below.
     */
    val modules = module {
        factory<NorvivoIntentProvider> {
            TvActivityIntents()
        }
    }

    class TvActivityIntents : NorvivoIntentProvider {
        override fun getActivityClass() = AndroidTvMainActivity::class

        /**
         * createLaunchIntent reuses getActivityClass, so both always point at the same activity.
         */
        override fun createLaunchIntent(context: Context): Intent {
            return Intent(context, getActivityClass().java)
        }

        /**
         * Deeplinks go through the interceptor activity, not straight to the main activity.
         */
        override fun createRecommendationIntent(context: Context): Intent {
            return Intent(context, DeeplinkInterceptorActivity::class.java)
        }
    }
}
