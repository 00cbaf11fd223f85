package app.common

import kotlin.time.Duration
import kotlinx.coroutines.delay

/**
 * Runs [block] now and then again after every [interval], until the calling coroutine is cancelled.
 */
suspend fun repeatEvery(interval: Duration, block: suspend () -> Unit) {
    while (true) {
        block()
        delay(interval)
    }
}
