/*
 * Emits a counter forever: its current value at once, then the next value after each delay, so
 * from 0 with a delay of 1000 it gives 0, then 1 after a second, then 2; the shared IntRef keeps
 * the last value.
 */
package app.common

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal suspend fun FlowCollector<Int>.timerFlowLambda(
    counter: Ref.IntRef,
    delay: Long
) {
    emit(counter.element)
    while (true) {
        counter.element++
        delay(delay)
        emit(counter.element)
    }
}
