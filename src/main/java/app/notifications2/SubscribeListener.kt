/*
 * Turns a Play services Task completion into a coroutine resume. Success resumes with
 * Result.success(true). Failure resumes by throwing an exception that names the topic and carries
 * the task's exception as its cause.
 */
package app.notifications2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SubscribeListener<TResult>(
    private val continuation: Continuation<Result<Boolean>>,
    private val topic: String
) :
    OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult?>) {
        if (task.isSuccessful) {
            // A continuation may be resumed only once, so each call needs a new listener.
            continuation.resume(Result.success(true))
        } else {
            continuation.resumeWithException(
                Exception(
                    "Failed to subscribe to topic $topic",
                    task.exception
                )
            )
        }
    }
}
