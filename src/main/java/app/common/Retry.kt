package app.common

import kotlin.time.Duration
import kotlinx.coroutines.delay
import logging.Logger

/**
 * Runs block up to times attempts, waiting initialDelay after the first failure and twice as long
 * after each further one. Each failure is logged with errorString; the last one is rethrown.
 */
suspend fun <T> retry(
    times: Int,
    errorString: String,
    initialDelay: Duration,
    block: suspend () -> T,
): T {
    var wait = initialDelay
    repeat(times - 1) {
        try {
            return block()
        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.log(e, errorString)
        }
        delay(wait)
        wait *= 2
    }
    return block()
}
