/*
 * Relays from a Long flow only the values that nullIfSentinel keeps non-null. Each collect wraps
 * its downstream collector in a new EpgFilterCollector, so no state is shared.
 */
package app.player.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.player.nullIfSentinel

internal class EpgFilterFlow(private val source: Flow<Long>) :
  Flow<Long> {
  override suspend fun collect(collector: FlowCollector<Long>) {
    source.collect(EpgFilterCollector(collector))
  }


  internal class EpgFilterCollector(private val downstream: FlowCollector<Long>) :
    FlowCollector<Long> {
    override suspend fun emit(value: Long) {
      // Dropped values emit nothing downstream.
      if (value.nullIfSentinel() != null) {
        downstream.emit(value)
      }
    }
  }

}
