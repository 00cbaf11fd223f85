package norvivo

import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo
import config.AppConfig
import me.NorvivoWorkScheduler
import work.ScheduleRequest

/**
 * Runs once remote config has finished initialising (whether or not that succeeded): the
 * headliners' periodic work is then scheduled with the interval remote config gives.
 */
class RemoteConfigListener(
    private val remoteConfig: FirebaseRemoteConfig,
    private val context: Context,
) : OnCompleteListener<FirebaseRemoteConfigInfo> {
    override fun onComplete(task: Task<FirebaseRemoteConfigInfo>) {
        NorvivoWorkScheduler(AppConfig(remoteConfig), context)
            .schedulePeriodicWork(ScheduleRequest())
    }
}
