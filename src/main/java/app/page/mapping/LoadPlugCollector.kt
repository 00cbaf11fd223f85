/*
 * Resolves one plug for loadPlug. It reuses the shared map entry unless the debug flag bypasses
 * it, and otherwise fetches, publishes and waits for the map to hold the plug. It then drops its
 * fetcher entry and emits the plug, or null when the fetch failed.
 */
package app.page.mapping

import app.preferences2.DebugFlag
import logging.reportNonFatal
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import pages.models.PlugRef
import plug2.PlugDto

internal class LoadPlugCollector(private val provider: PlugProvider, private val plugId: String) {

    suspend fun collect(collector: FlowCollector<PlugDto?>) {
        val key = PlugRef.Ref(plugId)
        val cachedPlug = when {
            provider.debugFlags.isEnabled(DebugFlag.IGNORE_PAGE_PLUG_CACHE) -> null
            else -> provider.plugFlowState.value[key]
        }
        val plugDto = cachedPlug ?: provider.fetchPlug(key)?.also {
            provider.plugChannel.emit(key to it)
            // Suspends until the state flow has absorbed this pair, so loadPlug returns only once
            // the map contains the plug.
            provider.plugFlowState.first { plugsMap ->
                key in plugsMap
            }
        }
        val fetcher = provider.plugFetchers.remove(key)
        if (fetcher == null) {
            reportNonFatal(
                "Tried to remove plug from plug fetcher map, but didn't find anything",
                plugId,
                null,
            )
        }
        collector.emit(plugDto)
    }
}
