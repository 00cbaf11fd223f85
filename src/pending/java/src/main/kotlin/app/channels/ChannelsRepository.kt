package app.channels

import app.preferences2.DebugFlags
import app.profile.data.ProfileStore
import app.region.RegionStore
import channelselector.LiveChannelItemsMapper
import solrivan.SolriVanApi
import tv.epg.network.EpgApi
import tv.epg.network.TvApi

/**
 * Bundles every dependency the channel and live-event loaders read, so those extension functions
 * take one argument.
 */
class ChannelsRepository(
    val api: TvApi,
    val epgApi: EpgApi,
    val livePlugsApi: SolriVanApi,
    val channelUiModelMapper: LiveChannelItemsMapper,
    val telteRoStorage: RegionStore,
    val profileProvider: ProfileStore,
    val debugFlags: DebugFlags,
)
