package app.concurrent

import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

/**
 * Closes an executor the way ExecutorService.close() does on newer JDKs, for platforms whose
 * ExecutorService has no close().
 */
object ExecutorCompat {
    /**
     * Shuts the executor down and waits until it has terminated. An interrupt while waiting cancels
     * the running tasks once, and the thread's interrupt flag is set again at the end.
     */
    fun shutdownAndAwait(executor: ExecutorService) {
        var terminated = executor.isTerminated
        if (!terminated) {
            executor.shutdown()
            var interrupted = false
            while (!terminated) {
                try {
                    terminated = executor.awaitTermination(1L, TimeUnit.DAYS)
                } catch (e: InterruptedException) {
                    if (!interrupted) {
                        executor.shutdownNow()
                        interrupted = true
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }
}
