/*
 * Runs one of three unrelated actions chosen by caseIndex. Each branch casts payload to the type
 * it needs, so caseIndex and the payload type must match or the cast throws. Case 0 cancels the
 * app's pending JobScheduler jobs, resets the scheduled state of stored work specs and then
 * schedules again. Case 1 reports whether the session state is anything other than SignedOut. Any
 * other index returns a descriptor's child serializers, or an empty array when it has no generated
 * serializer.
 */
package work

import android.app.job.JobScheduler
import android.os.Build
import app.profile.data.SessionState
import deeplink.DeeplinkViewModel
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import systemjob.JobSchedulers
import systemjob.SystemJobScheduler

class JobSchedulerCleanup(
  val caseIndex: Int,
  val payload: Any?,
) : Function0<Any?> {

  override fun invoke(): Any? {
    val x = payload

    return when (caseIndex) {
      0 -> (x as PlaybackTracker).run {
        // Cancel every pending job before the work is rescheduled
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
          JobSchedulers.forContext(context).cancelAll()
        }

        val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?

        val pendingJobs = SystemJobScheduler.getPendingJobs(context, jobScheduler)
        // A null or empty job list skips the per-job cancel loop.
        if (pendingJobs != null && !pendingJobs.isEmpty()) {
          for (jobInfo in pendingJobs) {
            SystemJobScheduler.cancelJobById(jobScheduler, jobInfo.id)
          }
        }

        // Runs only after every cancel call and before schedule is invoked.
        workDatabase.workSpecDao().resetScheduledState()

        FavoriteAnimationLambda.schedule(configuration, workDatabase, schedulers)

        Unit
      }
      1 -> (x as DeeplinkViewModel).loginRepository.currentSessionState() != SessionState.SignedOut
      else -> (x as PluginGeneratedSerialDescriptor)
        .run {
          generatedSerializer?.childSerializers() ?: EMPTY_SERIALIZER_ARRAY
        }
    }
  }
}
