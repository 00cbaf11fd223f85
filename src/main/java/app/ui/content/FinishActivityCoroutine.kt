/*
 * Suspend wrapper that finishes the held activity when invoked.
 */
package app.ui.content

import android.app.Activity

/** Finishes the given activity. */
class FinishActivityCoroutine(private val activity: Activity) : suspend () -> Unit {
    override suspend fun invoke() {
        activity.finish()
    }

}
