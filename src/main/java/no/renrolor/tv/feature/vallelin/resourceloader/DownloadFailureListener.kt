/*
 * Turns a failed Play services task into a failed coroutine. It logs the exception with the file
 * name, then resumes the waiting continuation with FailedToDownloadAllResources instead of the
 * original exception.
 */
package no.renrolor.tv.feature.vallelin.resourceloader

import logging.Logger

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class DownloadFailureListener(
    private val continuation: Continuation<*>,
    private val fileName: String,
) : com.google.android.gms.tasks.OnFailureListener {
    override fun onFailure(exception: Exception) {
        Logger.log(exception, "File download $fileName")
        continuation.resumeWithException(ResourceDownloaderViewModel.FailedToDownloadAllResources())
    }
}
