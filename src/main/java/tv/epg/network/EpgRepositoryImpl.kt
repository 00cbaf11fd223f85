/*
 * Serves the LinkFetcher contract with EPG data. Per-day listings take two sequential requests:
 * live channels filtered by the active profile's content group and, when logged in, the stored
 * region, then EPG for those channel ids.
 */
package tv.epg.network

import app.common.LinkFetcher
import app.profile.data.ProfileStore
import app.profile.data.activeProfile
import app.profile.data.isLoggedIn
import app.region.RegionStore
import epg.ChannelEpg
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.model.EpgEntryDto
import no.renrolor.tv.core.common.model.LiveChannelDto
import java.time.LocalDate

class EpgRepositoryImpl(
    private val api: TvApi,
    private val epgApi: EpgApi,
    private val sendeskjemaApi: ScheduleDateApi,
    private val telteRoStorage: RegionStore,
    private val profileProvider: ProfileStore,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : LinkFetcher {

    /**
     * A null body, as on an unsuccessful response, becomes an empty list.
     */
    override suspend fun fetchLinkDetails(dto: SimpleLinkDto): List<EpgEntryDto> =
        api.fetchEpgEntries(dto.href).body().orEmpty()

    override suspend fun fetchPlaybackData(): LocalDate = sendeskjemaApi.getSchedulingDate()

    /**
     * The profile and region lookups and both network calls run on ioDispatcher.
     */
    override suspend fun fetchEpg(date: LocalDate): List<ChannelEpg> = withContext(ioDispatcher) {
        val profile = profileProvider.session.activeProfile
        val contentGroup = profile?.contentGroup?.value

        // The news region is only looked up for logged-in sessions
        val regionId = when {
            profileProvider.session.isLoggedIn -> telteRoStorage.loadRegion()?.telteRoId
            else -> null
        }

        // Only LiveChannelDto.Channel entries are kept, and their ids form one path segment, so
        // ids 1 and 7 give "1,7".
        val channels = api
            .getLiveChannels(contentGroup = contentGroup, regionId = regionId)
            .filterIsInstance<LiveChannelDto.Channel>()
            .joinToString(",", transform = { it.id.toString() })

        // The date is sent as LocalDate's ISO text.
        epgApi.getEpgForChannels(channels, date.toString())
    }

    /**
     * No date query is sent here.
     */
    override suspend fun fetchPage(channelIds: String): List<ChannelEpg> = epgApi.getEpgForChannels(channelIds).toList()
}
