// Stand-in for com.google.firebase.storage (Cloud Storage for Firebase, not served here): a path
// in the bucket. The bucket is the folder stubs/firebase-storage (placeholder files, one a name);
// getFile copies the file at the path there to the destination, and fails when there is none.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.io.IOException

class StorageReference internal constructor(private val path: String) {

    fun child(pathString: String): StorageReference {
        val child = pathString.trim('/')
        return StorageReference(if (path.isEmpty()) child else "$path/$child")
    }

    /** Copies the bucket's file at this path to [destinationUri] (a file URI); fails when the bucket holds none. */
    fun getFile(destinationUri: Uri): FileDownloadTask {
        val source = File(BUCKET, path)
        if (!source.isFile) {
            return FileDownloadTask(Tasks.forException(IOException("Object does not exist at location /$path")))
        }
        val destination = File(destinationUri.path!!)
        return try {
            source.copyTo(destination, overwrite = true)
            FileDownloadTask(null)
        } catch (e: IOException) {
            FileDownloadTask(Tasks.forException(e))
        }
    }

    private companion object {
        /** The bucket's folder, from the checkout's root (where the build and the start command run). */
        val BUCKET = File(System.getProperty("firebase.storage.bucket") ?: "stubs/firebase-storage")
    }
}
