package feature.inappupdate

import com.google.android.gms.tasks.OnFailureListener

/**
 * Logs a failed update-status query; no retry or state change happens here.
 */
class UpdateFailureListener : OnFailureListener {
    override fun onFailure(exception: Exception) {
        logging.Logger.o(exception, "Get app update status failed.")
    }
}
