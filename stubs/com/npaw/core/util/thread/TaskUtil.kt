// Stand-in for the NPAW plugin (com.npaw, not served by any registry here). Runs a task for a
// caller that waits on its result: unless the flag is already set, the task's result goes into
// slot 0 of the given array.
package com.npaw.core.util.thread

import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

object TaskUtil {

    @JvmStatic
    fun a(result: Array<Any?>, task: Callable<*>, flag: AtomicBoolean) {
        if (!flag.get()) {
            result[0] = task.call()
        }
    }
}
