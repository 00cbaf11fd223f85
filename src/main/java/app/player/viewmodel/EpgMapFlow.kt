/*
 * Reloads the live program list for one channel each time the Int source emits; the emitted number
 * is ignored and serves only as a trigger.
 */
package app.player.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import epg.EpgEntry

internal class EpgMapFlow(
  private val source: Flow<Int>,
  private val viewModel: PlayerViewModel,
  private val channelId: String,
) :
  Flow<List<EpgEntry.ProgramItem>> {
  override suspend fun collect(collector: FlowCollector<List<EpgEntry.ProgramItem>>) {
    source.collect(EpgMapCollector(collector, viewModel, channelId))
  }


  internal class EpgMapCollector(
    private val downstream: FlowCollector<List<EpgEntry.ProgramItem>>,
    private val viewModel: PlayerViewModel,
    private val channelId: String,
  ) :
    FlowCollector<Number> {
    override suspend fun emit(value: Number) {
      // A fresh LiveProgramLoader runs for each value, and the source waits on this emit, so loads
      // never overlap.
      downstream.emit(LiveProgramLoader(viewModel, channelId)())
    }
  }

}
