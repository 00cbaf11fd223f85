/*
 * Keeps a single periodic WorkManager job that refreshes Android TV recommendations, or cancels it
 * when the feature is off for this build or device. schedule chooses between the two. When
 * enabling, it waits for Firebase Remote Config to initialize before enqueuing. The worker hands
 * its whole run to the injected presenter, whose result becomes the work result.
 */
package no.renrolor.tv.feature.norvivo

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import common.deviceName
import common.featureEnabled
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Schedules or cancels the periodic norvivo refresh, keyed by TvNorvivoPresenter.WORK_TAG so
 * at most one such job exists.
 */
object TvNorvivoWorkManager {

    fun schedule(context: Context) {
        // Headliners stay off unless enabled, and always on the listed devices.
        if (featureEnabled != true && !context.resources.getBoolean(R.bool.enable_norvivo) ||
            deviceName == "huawei q22_pub_alt" || deviceName in listOf("sagemcom get box", "sagemcom telia box")
        ) {
            // Reached when featureEnabled is not true (false or null) and the enable_norvivo
            // resource is false, or when deviceName matches any of the three listed names, because
            // && binds tighter than ||. Cancelling when no job exists does nothing.
            WorkManager.getInstance(context)
                .cancelUniqueWork(TvNorvivoPresenter.WORK_TAG)
        } else {
            // The listener fires on completion whether or not initialization succeeded, so the job
            // is enqueued either way.
            FirebaseRemoteConfig.getInstance().ensureInitialized().addOnCompleteListener {
                // Runs at the WorkManager minimum period of 15 minutes, retries with linear
                // backoff from the minimum backoff delay, and starts only with a connected
                // network. UPDATE replaces the existing job's request instead of adding a second
                // job.
                PeriodicWorkRequest.Builder(
                    GetAndUpdatePrograms::class.java,
                    PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS,
                    TimeUnit.MILLISECONDS,
                )
                    .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        WorkRequest.MIN_BACKOFF_MILLIS,
                        TimeUnit.MILLISECONDS
                    )
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .build()
                    .let { request ->
                        WorkManager.getInstance(context)
                            .enqueueUniquePeriodicWork(
                                TvNorvivoPresenter.WORK_TAG,
                                ExistingPeriodicWorkPolicy.UPDATE,
                                request
                            )
                    }
            }
        }
    }

    class GetAndUpdatePrograms(
        appContext: Context,
        workerParams: WorkerParameters
    ) : CoroutineWorker(appContext, workerParams), KoinComponent {
        private val presenter: TvNorvivoPresenter by inject()
        override suspend fun doWork(): ListenableWorker.Result = presenter.loadAndroidTVRecommendations()
    }
}
