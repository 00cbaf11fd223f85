package coroutines

import java.util.concurrent.TimeoutException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException

/**
 * Like kotlinx.coroutines.withTimeout, but a timeout surfaces as java.util.concurrent.TimeoutException
 * rather than as a cancellation.
 */
suspend fun <T> withTimeout(
    timeout: Duration = 5.seconds,
    block: suspend CoroutineScope.() -> T,
): T = try {
    kotlinx.coroutines.withTimeout(timeout, block)
} catch (e: TimeoutCancellationException) {
    throw TimeoutException(e.message)
}
