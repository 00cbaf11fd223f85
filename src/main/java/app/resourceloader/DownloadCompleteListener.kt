/*
 * Success callback for a storage file download: it logs the file name and resumes the waiting
 * coroutine with true, so the suspended download step continues.
 */
package app.resourceloader

import logging.Logger
import com.google.firebase.storage.FileDownloadTask
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DownloadCompleteListener(
    private val continuation: Continuation<Boolean>,
    private val fileName: String
) : (FileDownloadTask.TaskSnapshot) -> Unit {

    override fun invoke(taskSnapshot: FileDownloadTask.TaskSnapshot) {
        Logger.log("File downloaded: $fileName")
        continuation.resume(true)
    }

}
