package updatelookup

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.play.core.install.model.UpdateAvailability
import feature.inappupdate.InAppUpdateHelper

/**
 * Looks for immediate app updates while the given activity is in the foreground. On every resume
 * the update manager is asked again; an immediate update that is already in progress (the user
 * left the update screen) or still available is put back into the helper's update state, so the
 * immediate update dialog shows again.
 */
class ImmediateUpdateLookupServiceHandler(private val helper: InAppUpdateHelper) {

    fun run(activity: ComponentActivity) {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                helper.appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
                    val availability = info.updateAvailability()
                    if (availability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS ||
                        availability == UpdateAvailability.UPDATE_AVAILABLE
                    ) {
                        helper.updateStateSource.value = info
                    }
                }
            }
        })
    }
}
