/*
 * Schedules the periodic program refresh job with WorkManager, reading its interval in
 * milliseconds from app config.
 */
package me

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import config.AppConfig
import java.util.concurrent.TimeUnit
import work.PeriodicWorkScheduler
import work.ScheduleRequest
import no.renrolor.tv.feature.norvivo.TvNorvivoWorkManager

internal class NorvivoWorkScheduler(
    private val config: AppConfig,
    private val context: Context,
) : PeriodicWorkScheduler {
    companion object {
        private const val TAG = "TvNorvivoWorkManagerIntervalMs"
    }

    override fun schedulePeriodicWork(request: ScheduleRequest) {
        // A value of 0 means no interval is configured; fall back to one day
        val intervalMs = config.getLong(TAG).let { if (it == 0L) TimeUnit.DAYS.toMillis(1) else it }
        // The job runs only while the device has a network connection and is charging.
        val constraints =
            Constraints
                .Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresCharging(true)
                .build()

        // WorkManager raises intervals below its 15-minute minimum; a config value of 3600000 runs
        // the job about once an hour.
        val workRequest =
            PeriodicWorkRequestBuilder<TvNorvivoWorkManager.GetAndUpdatePrograms>(intervalMs, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .addTag("HomePage")
                .build()

        // Under the unique name "HomePage", UPDATE keeps any existing job and applies this request
        // to it rather than enqueuing a second copy.
        WorkManager
            .getInstance(context)
            .enqueueUniquePeriodicWork("HomePage", ExistingPeriodicWorkPolicy.UPDATE, workRequest)
    }
}
