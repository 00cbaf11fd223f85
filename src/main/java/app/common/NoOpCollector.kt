/*
 * Provides a flow collector that discards each emitted value, plus one shared instance cast to
 * accept any type.
 */
package app.common

import kotlinx.coroutines.flow.FlowCollector

class NoOpCollector<T> : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // noop
    }

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmField
        val instance: NoOpCollector<Any?> = NoOpCollector<Any>() as NoOpCollector<Any?>
    }

}
