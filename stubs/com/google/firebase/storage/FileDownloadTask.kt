// Stand-in for com.google.firebase.storage (Cloud Storage for Firebase, not served here): the task
// of one file download, a served com.google.android.gms.tasks.Task that hands every call on to the
// task it wraps (a failed one, or one done with this download's snapshot; see StorageReference.getFile).
package com.google.firebase.storage

import android.app.Activity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

class FileDownloadTask internal constructor(
    failed: Task<FileDownloadTask.TaskSnapshot>?,
) : Task<FileDownloadTask.TaskSnapshot>() {

    /** The state of a finished download (the file has been written). */
    inner class TaskSnapshot internal constructor()

    private val task: Task<TaskSnapshot> = failed ?: Tasks.forResult(TaskSnapshot())

    override fun addOnFailureListener(listener: OnFailureListener): Task<TaskSnapshot> =
        apply { task.addOnFailureListener(listener) }

    override fun addOnFailureListener(activity: Activity, listener: OnFailureListener): Task<TaskSnapshot> =
        apply { task.addOnFailureListener(activity, listener) }

    override fun addOnFailureListener(executor: Executor, listener: OnFailureListener): Task<TaskSnapshot> =
        apply { task.addOnFailureListener(executor, listener) }

    override fun addOnSuccessListener(listener: OnSuccessListener<in TaskSnapshot>): Task<TaskSnapshot> =
        apply { task.addOnSuccessListener(listener) }

    override fun addOnSuccessListener(
        activity: Activity,
        listener: OnSuccessListener<in TaskSnapshot>,
    ): Task<TaskSnapshot> = apply { task.addOnSuccessListener(activity, listener) }

    override fun addOnSuccessListener(
        executor: Executor,
        listener: OnSuccessListener<in TaskSnapshot>,
    ): Task<TaskSnapshot> = apply { task.addOnSuccessListener(executor, listener) }

    override fun getException(): Exception? = task.exception

    override fun getResult(): TaskSnapshot = task.result

    override fun <X : Throwable> getResult(exceptionType: Class<X>): TaskSnapshot =
        task.getResult(exceptionType)

    override fun isCanceled(): Boolean = task.isCanceled

    override fun isComplete(): Boolean = task.isComplete

    override fun isSuccessful(): Boolean = task.isSuccessful
}
