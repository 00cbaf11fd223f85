package app.startup

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.coroutines.CoroutineContext

class RemoteConfigFetcher(val bgContext: CoroutineContext = Dispatchers.IO) {
    /**
     * Sets the in-app remote config defaults on the background context.
     */
    fun init() {
        CoroutineScope(bgContext).launch {
            FirebaseInitCoroutine()
        }
    }

    companion object {
        /**
         * Minimum age, in seconds, of cached values before the fetch goes back to the server.
         */
        private const val remoteConfigIntervalSeconds = 60L

        @JvmStatic
        fun fetchRemoteConfig(activity: Activity?) {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // The dialog listener is attached to the fetch task, so it also runs on failure; it
            // checks isSuccessful itself.
            remoteConfig.fetch(remoteConfigIntervalSeconds)
                .addOnCompleteListener(DialogFetchCompleteListener(remoteConfig, activity))
        }
    }
}
