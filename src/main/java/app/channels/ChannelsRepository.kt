/*
 * Holds the services and stores that the channel loaders in this package read. Each method wraps
 * one suspend loader in a cold flow, so nothing is fetched until the flow is collected. An
 * exception thrown while loading becomes one error value instead of failing the collector.
 */
package app.channels

import app.preferences2.DebugFlags
import app.profile.data.ProfileStore
import app.region.RegionStore
import channelselector.LiveChannelItemsMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import solrivan.SolriVanApi
import tv.epg.network.EpgApi
import tv.epg.network.TvApi

class ChannelsRepository(
    val api: TvApi,
    val epgApi: EpgApi,
    val livePlugsApi: SolriVanApi,
    val channelUiModelMapper: LiveChannelItemsMapper,
    val telteRoStorage: RegionStore,
    val profileProvider: ProfileStore,
    val debugFlags: DebugFlags,
) {
    /** Channels with their guide data, or Error when loading fails. */
    fun getChannels(): Flow<ChannelsResult> =
        flow { getChannelsContinuation(this@ChannelsRepository) }.catch { onChannelsError(it) }

    /** Live event plugs, or ErrorResult when loading fails. */
    internal fun getLiveEvents(): Flow<SyncResult> =
        flow { getLiveEventsContinuation(this@ChannelsRepository) }.catch { emit(SyncResult.ErrorResult) }
}
