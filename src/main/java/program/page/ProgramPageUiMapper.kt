package program.page

import app.navigation.legacy.PlaybackExtras
import app.navigation.legacy.PlayerNavigationModelLegacy
import epg.PlayerSeekTime
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.model.StreamType
import no.renrolor.tv.core.common.toSlug
import no.renrolor.tv.library.series.data.network.model.program.ProgramPageDto

object ProgramPageUiMapper {
    /**
     * Player navigation for the page's program: the program id is the slug of the self link, and
     * the player loads the page's playback metadata link as an on-demand stream, from the page's
     * progress when it has one (the time a link opened the page at, or where the user stopped).
     */
    fun toExtraInfo(program: ProgramPageDto): PlayerNavigationModelLegacy = PlayerNavigationModelLegacy(
        id = program.links.self.toSlug(),
        navigationType = NavigationType.PLAYER,
        metadataHalLink = program.links.playbackmetadata,
        playbackExtras = PlaybackExtras(
            seekTime = PlayerSeekTime.NormalSeekTime(program.progressDto?.inProgress?.time?.toMillis()),
            streamType = StreamType.ONDEMAND,
        ),
    )
}
