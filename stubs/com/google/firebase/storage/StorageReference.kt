// Stand-in for com.google.firebase.storage (Cloud Storage for Firebase, not served here): a path
// in the bucket. getFile writes nothing and returns a task that has already failed.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Tasks
import java.io.IOException

class StorageReference internal constructor(private val path: String) {

    fun child(pathString: String): StorageReference {
        val child = pathString.trim('/')
        return StorageReference(if (path.isEmpty()) child else "$path/$child")
    }

    /** Fails at once: nothing is downloaded to [destinationUri]. */
    fun getFile(destinationUri: Uri): FileDownloadTask =
        FileDownloadTask(
            Tasks.forException(
                IOException("Cannot download /$path to $destinationUri: no storage service in this build")
            )
        )
}
