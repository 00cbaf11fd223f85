/*
 * Resumes a suspended unsubscribe call when its Task completes. Success yields
 * Result.success(true). Failure throws an exception that names the topic and wraps the task's own
 * exception.
 */
package app.notifications2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class UnsubscribeListener<TResult>(
    private val continuation: Continuation<Result<Boolean>>,
    private val topic: String
) :
    OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult?>) {
        if (task.isSuccessful) {
            // Each listener instance serves exactly one suspended call.
            continuation.resume(Result.success(true))
        } else {
            continuation.resumeWithException(
                Exception(
                    "Failed to unsubscribe from topic $topic",
                    task.exception
                )
            )
        }
    }
}
