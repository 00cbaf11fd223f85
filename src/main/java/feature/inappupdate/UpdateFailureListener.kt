package feature.inappupdate

import x6.e_2

/**
 * Logs a failed update-status query; no retry or state change happens here.
 */
class UpdateFailureListener : e_2 {
    override fun d(exception: Exception) {
        Oj.a_2.o(exception, "Get app update status failed.")
    }
}
