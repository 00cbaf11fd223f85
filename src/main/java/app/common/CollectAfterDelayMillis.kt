package app.common

import kotlinx.coroutines.flow.flow
import kotlin.jvm.internal.Ref

/**
 * Calls [block] with the tick count 0, 1, 2 and so on: the first tick at once, then one every
 * [intervalMillis], until the calling coroutine is cancelled.
 */
suspend fun collectAfterDelayMillis(intervalMillis: Long, block: suspend (Int) -> Unit) {
    flow { timerFlowLambda(Ref.IntRef(), intervalMillis) }.collect { block(it) }
}

/** [collectAfterDelayMillis] with this duration as the interval. */
suspend fun kotlin.time.Duration.collectAfterMillis(block: suspend (Int) -> Unit) =
    collectAfterDelayMillis(inWholeMilliseconds, block)
