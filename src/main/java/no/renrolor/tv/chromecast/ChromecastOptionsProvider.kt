/*
 * Provides the Cast framework's options. Both the notification and the expanded controller open
 * ChromecastRedirectActivity, and CastStringProvider picks the images. The receiver application id
 * is read from preferences, under a key that is itself a string resource, and falls back to the
 * caster id resource when nothing is stored.
 */
package no.renrolor.tv.chromecast

import android.content.Context
import app.hints.HintBasedSelector as CastStringProvider
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions
import preferences.PreferencesProvider
import timber.log.Timber

class ChromecastOptionsProvider : OptionsProvider {
    override fun getCastOptions(appContext: Context): CastOptions {
        val notificationOptions =
            NotificationOptions.Builder().apply {
                setSmallIconDrawableResId(R.drawable.ic_android_tv_icon_32dp)
                setTargetActivityClassName(ChromecastRedirectActivity::class.java.name)
                setStopLiveStreamDrawableResId(R.drawable.ic_ctp_stop)
            }.build()
        val castMediaOptions =
            CastMediaOptions.Builder()
                .setExpandedControllerActivityClassName(ChromecastRedirectActivity::class.java.name)
                .setImagePicker(CastStringProvider())
                .setNotificationOptions(notificationOptions)
                .build()

        val customNamespaceKey = appContext.getString(R.string.chromecast_customer_specific_namespace)
        val casterApplicationId = appContext.getString(R.string.chromecast_application_id_caster)

        val preferences = PreferencesProvider.getPreferences(appContext)
        // With no value stored under the key, getString returns casterApplicationId, so a missing
        // entry cannot trigger the !!.
        val receiverApplicationId = preferences.getString(customNamespaceKey, casterApplicationId)!!
        Timber.d("Chromecast CastOptions initialized with receiverApplicationId: $receiverApplicationId")

        return CastOptions.Builder()
            .setReceiverApplicationId(receiverApplicationId)
            .setCastMediaOptions(castMediaOptions)
            .build()
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        // Returning null adds no session providers beyond the default Cast one.
        return null
    }
}
