/*
 * Fetches a set of named resources from the model's storage in parallel and loads them into
 * BitmapCache. run starts one async job per name in the caller's scope, waits for all of them,
 * logs the elapsed time and only then sets model.downloaded to true. Each job downloads its file
 * into the app's files directory unless it is already there, suspending until a listener resumes
 * it. It then stores a decoded bitmap in BitmapCache.cache for .png names, or the File in
 * BitmapCache.fileCache for .wav names.
 */
package app.resourceloader

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import logging.Logger
import java.io.File
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import no.renrolor.tv.feature.vallelin.ValleLinActivity
import no.renrolor.tv.feature.vallelin.resourceloader.DownloadFailureListener
import no.renrolor.tv.feature.vallelin.resourceloader.ResourceDownloaderViewModel

/**
 * Downloads every named resource in parallel and fills BitmapCache's caches from them.
 */
internal class DownloadAllResources(
    private val resourceNames: Array<String>,
    private val model: ResourceDownloaderViewModel,
    private val activity: ValleLinActivity
) {

    suspend fun run(coroutineScope: CoroutineScope) {
        val startTime = System.currentTimeMillis()
        val listOfJobs = mutableListOf<Deferred<Unit>>()

        for (resource in resourceNames) {
            coroutineScope.async {
                DownloadResource(model, activity, resource).run()
            }.let { listOfJobs.add(it) }
        }

        // awaitAll rethrows the first failure, and in that case downloaded is never set.
        listOfJobs.awaitAll()
        // Integer division truncates, so 2999 ms is logged as 2 seconds.
        val seconds = (System.currentTimeMillis() - startTime) / 1000
        Logger.log("Download resources took $seconds seconds ")
        model.downloaded.value = true
    }

    private class DownloadResource(
        private val model: ResourceDownloaderViewModel,
        private val activity: ValleLinActivity,
        private val label: String
    ) {

        suspend fun run() {
            val context: Context = activity

            val storage = model.storage
            // The remote path is logTag, a slash, then the label, e.g. "tag/a.png" for label
            // "a.png".
            val reference = storage.reference.child(String.format("%s/%s", model.logTag, label))

            val localFile = File(context.filesDir, label)

            // Files already on disk are not downloaded again
            if (!localFile.exists()) {
                // Suspends this job until one of the two listeners resumes the continuation.
                suspendCoroutine { continuation ->
                    val task = reference.getFile(Uri.fromFile(localFile))

                    task.addOnSuccessListener(DownloadCompleteListener(continuation, label)::invoke)
                    task.addOnFailureListener(DownloadFailureListener(continuation, label))
                }
            }

            when {
                // Names are matched by suffix only and case-sensitively, so "x.PNG" falls through
                // to the warning branch.
                label.endsWith(".png") -> {
                    val path = File(context.filesDir, label).path
                    val bitmap = BitmapFactory.decodeFile(path)
                    BitmapCache.cache[label] = bitmap
                }
                label.endsWith(".wav") -> {
                    BitmapCache.fileCache[label] = File(context.filesDir, label)
                }
                else -> {
                    Logger.warn("File $label not supported")
                }
            }
        }
    }
}
