/*
 * Logs the exception when fetching app update info fails; nothing is retried.
 */
package feature.inappupdate

import com.google.android.gms.tasks.OnFailureListener
import logging.Logger

class UpdateFailureListener : OnFailureListener {
    override fun onFailure(exception: Exception) {
        Logger.log(exception, "Get app update status failed.")
    }
}
