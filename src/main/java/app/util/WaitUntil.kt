/*
 * Suspends until a condition holds, polling it after fixed delays, and throws TimeoutException
 * once the retries run out.
 */
package app.util

import java.util.concurrent.TimeoutException
import kotlinx.coroutines.delay

suspend fun waitUntil(
    retries: Int = 10,
    delayMs: Long = 100,
    message: String = "Timed out waiting for condition! Check log further up the pipe for the actual assertion fail cause.",
    condition: () -> Boolean
) {
    if (condition()) {
        return
    }
    if (retries == 0) {
        throw TimeoutException(message)
    }
    delay(delayMs)
    // With the defaults, the condition is checked 11 times with 10 waits, about one second in all.
    waitUntil(retries - 1, delayMs, message, condition)
}
