/*
 * Loads the live channel list for the active profile and may drop promotion entries. It then
 * attaches guide data fetched in one batch and emits a single mapped Success. A guide failure is
 * logged and falls back to channels without guide data. A failure while fetching channels or
 * mapping them propagates to the flow's catch.
 */
package app.channels

import logging.Logger
import app.preferences2.DebugFlag
import app.profile.data.activeProfile
import app.profile.data.isLoggedIn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.tv.core.common.logging.NonFatal
import no.renrolor.tv.core.common.model.LiveChannelDto

internal suspend fun FlowCollector<ChannelsResult>.getChannelsContinuation(repository: ChannelsRepository) {
    val contentGroup = repository.profileProvider.session.activeProfile?.contentGroup?.value
    // A logged-out session requests no region, even if one is stored.
    val telteRoId = if (repository.profileProvider.session.isLoggedIn) {
        repository.telteRoStorage.loadRegion()?.telteRoId
    } else {
        null
    }
    var channels = repository.api.getLiveChannels(
        contentGroup,
        regionId = telteRoId,
        overridePromoInterval = true,
    )
    // When this debug flag is on, promotion entries are kept whatever the region store says.
    if (!repository.debugFlags.isEnabled(DebugFlag.NEWS_REGION_PROMOTION_ALWAYS_VISIBLE)) {
        if (repository.telteRoStorage.shouldShowPromotion()) {
            channels = channels.filterNot {
                it is LiveChannelDto.PromoPlug || it is LiveChannelDto.Unknown
            }
        }
    }

    val channelAndEpgList: List<ChannelAndEpgDto> = try {
        // Only real channels contribute ids, so channels a and b become "a,b"; promo and unknown
        // entries never match and get a null guide.
        val epgList = repository.epgApi.getEpgForChannels(
            channels.filterIsInstance<LiveChannelDto.Channel>().joinToString(",") { it.id },
            date = null,
        )
        channels.map { channel ->
            ChannelAndEpgDto(
                channel = channel,
                epg = epgList.firstOrNull { it.channelId == (channel as? LiveChannelDto.Channel)?.id }
            )
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the general fallback below does not swallow it.
        throw e
    } catch (e: Exception) {
        Logger.report(NonFatal("Failed getting epg", "", e))
        channels.map { ChannelAndEpgDto(channel = it, epg = null) }
    }

    emit(ChannelsResult.Success(repository.channelUiModelMapper.mapChannels(channelAndEpgList)))
}
