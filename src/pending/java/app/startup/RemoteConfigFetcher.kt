package app.startup

import continuations.FetchResultContinuation
import kotlinx.coroutines.Dispatchers
import no.renrolor.tv.androidtv.AndroidTvMainActivity
import remoteconfig.RemoteConfig
import com.google.firebase.concurrent.FirebaseExecutors
import kotlin.coroutines.CoroutineContext

class RemoteConfigFetcher(val bgContext: CoroutineContext = Dispatchers.IO) {
    companion object {
        /**
         * Minimum age, in seconds, of cached values before the fetch goes back to the server.
         */
        private const val remoteConfigIntervalSeconds = 60L

        @JvmStatic
        fun fetchRemoteConfig(activity: AndroidTvMainActivity?) {
            val remoteConfig = RemoteConfig.getInstance()
            val remoteConfigTaskResult = remoteConfig.fetchHandler.fetch(remoteConfigIntervalSeconds)
            // The dialog listener is attached to the whole chain, so it also runs on failure; it
            // checks isSuccessful itself.
            remoteConfigTaskResult.onSuccessTask(FirebaseExecutors.directExecutor(), FetchResultContinuation())
                .addOnCompleteListener(DialogFetchCompleteListener(remoteConfig, activity))
        }
    }
}
