/*
 * Holds the decoded data of a plug and turns it into a navigation model. The targetType decides
 * which of the nullable link fields matters: createNavigationModel switches on it, reads only that
 * field's links and builds the matching model type. For the channel, navigation, live program,
 * page and link targets, SimpleLinkDto.EMPTY stands in when the field or its link is null. For
 * episodes and live programs, the result also depends on appHelper.isTv(). No state is kept
 * between calls, and the method reads only the object's own immutable fields.
 */
package no.renrolor.tv.library.pages

import navigation.DeeplinkNavigationModel
import navigation.LinkDtoMapper
import navigation.LinkPairNavigationModel
import navigation.LiveEventNavigationModel
import navigation.NavigationModelHelper
import navigation.NavigationOptions
import navigation.NavigationTarget
import navigation.PlaybackNavigationModel
import navigation.PlayerNavigationModel

@androidx.annotation.Keep
data class PlugDto(
    val id: String,
    val displayContractContent: DisplayContractContent,
    val targetType: TargetType,
    val series: LinkAndRights?,
    val channel: ChannelLink?,
    val standaloneProgram: LinkAndRights?,
    val episode: LinkAndRights?,
    val navigation: LinkAndRights?,
    val page: PageNavigation?,
    val extraMaterial: LinkAndRights?,
    val liveChannelProgram: LiveChannelProgram?,
    val eCommerce: PlugECommerceData?,
    val analytics: PlugAnalytics,
    val link: LinkPlug?,
) {
    /**
     * Each constant carries a lowercase content-kind string, separate from its JSON name. For
     * example, EXTRAMATERIAL is named "extraMaterial" in JSON but has the kind "extramaterial".
     */
    @androidx.annotation.Keep
    enum class TargetType(
        val snowplowContentKind: String,
    ) {
        @json.JsonName("channel")
        CHANNEL("channel"),

        @json.JsonName("series")
        SERIES("series"),

        @json.JsonName("episode")
        EPISODE("episode"),

        @json.JsonName("extraMaterial")
        EXTRAMATERIAL("extramaterial"),

        @json.JsonName("liveChannelProgram")
        LIVECHANNELPROGRAM("livechannelprogram"),

        @json.JsonName("standaloneProgram")
        STANDALONEPROGRAM("standaloneprogram"),

        @json.JsonName("navigation")
        NAVIGATION("navigation"),

        @json.JsonName("page")
        PAGE("page"),

        @json.JsonName("link")
        LINK("link"),

        /**
         * Unlike every other constant, it has no JSON name annotation. createNavigationModel
         * reports it and returns a model of UNKNOWN type.
         */
        UNKNOWN("unknown"),
    }

    companion object {
        private val EMPTY =
            PlugDto(
                "",
                DisplayContractContent.EMPTY,
                TargetType.UNKNOWN,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                PlugAnalytics("", ""),
                null,
            )
    }

    /**
     * The when covers every TargetType, so adding a constant needs a new branch here. Fields that
     * do not match targetType are ignored even when they are set.
     */
    fun createNavigationModel(appHelper: app.AppHelper): app.NavigationModel {
        return when (targetType) {
            TargetType.SERIES -> {
                // The chain yields null if series, links or self is absent, and that null goes to
                // the mapper unchanged.
                val seriesLink = series?.links?.self
                val linkDto = LinkDtoMapper.toSeriesLink(seriesLink)
                LinkPairNavigationModel(linkDto, null, null)
            }
            TargetType.CHANNEL -> {
                // When no link is present, the id is taken from the EMPTY fallback.
                val channelLink = channel?.links?.self ?: no.renrolor.tv.core.common.SimpleLinkDto.EMPTY
                PlayerNavigationModel(
                    id = no.renrolor.tv.core.common.SimpleLinkHelper.idOf(channelLink),
                    type = no.renrolor.tv.core.common.NavigationType.CHANNEL_PLAYER,
                    simpleLink = channelLink,
                    options =
                        NavigationOptions(
                            streamType = no.renrolor.tv.core.common.model.StreamType.LIVE,
                        ),
                )
            }
            TargetType.EPISODE -> {
                // Off TV, an episode starts playback directly. On TV, it opens the series and
                // program pair instead.
                if (!appHelper.isTv()) {
                    PlaybackNavigationModel(
                        linkDto = LinkDtoMapper.toProgramLink(episode?.links?.self),
                        id = no.renrolor.tv.core.common.SimpleLinkHelper.idOf(episode?.links?.self),
                    )
                } else {
                    // The series comes from episode.links.series, and the program from
                    // episode.links.self.
                    LinkPairNavigationModel(
                        LinkDtoMapper.toSeriesLink(episode?.links?.series),
                        LinkDtoMapper.toProgramLink(episode?.links?.self),
                        null,
                    )
                }
            }
            TargetType.STANDALONEPROGRAM -> {
                PlaybackNavigationModel(
                    linkDto = LinkDtoMapper.toProgramLink(standaloneProgram?.links?.self),
                    id = no.renrolor.tv.core.common.SimpleLinkHelper.idOf(standaloneProgram?.links?.self),
                )
            }
            TargetType.NAVIGATION -> {
                // Falls back to SimpleLinkDto.EMPTY, as the channel branch does.
                val navigationLink = navigation?.links?.self ?: no.renrolor.tv.core.common.SimpleLinkDto.EMPTY
                NavigationTarget.Simple(navigationLink)
            }
            // Unlike episodes, this always yields the pair model, whatever the device.
            TargetType.EXTRAMATERIAL ->
                LinkPairNavigationModel(
                    LinkDtoMapper.toSeriesLink(extraMaterial?.links?.series),
                    LinkDtoMapper.toProgramLink(extraMaterial?.links?.self),
                    null,
                )
            TargetType.LIVECHANNELPROGRAM -> {
                // Uses the playbackMetadata link, not self, as both the stream link and the id
                // source.
                val streamLink = liveChannelProgram?.links?.playbackMetadata ?: no.renrolor.tv.core.common.SimpleLinkDto.EMPTY
                // This is null if liveChannelProgram or its planned start time is absent.
                val startTime = liveChannelProgram?.plannedProgramStartTime?.toInstant()
                val duration = liveChannelProgram?.programDuration
                val navigationModel =
                    PlayerNavigationModel(
                        id = no.renrolor.tv.core.common.SimpleLinkHelper.idOf(streamLink),
                        type = no.renrolor.tv.core.common.NavigationType.LIVE_EVENT,
                        simpleLink = streamLink,
                        options = NavigationOptions(streamType = no.renrolor.tv.core.common.model.StreamType.LIVE),
                    )
                // The wrapped model is built only on TV with both values present. For example, on
                // TV with a start time but a null duration, the plain player model is returned.
                if (!appHelper.isTv() || startTime == null || duration == null) {
                    navigationModel
                } else {
                    // The up-next model is the same player model with its start position set to
                    // the planned start. The model passed as navigationModel gets no start
                    // position here.
                    LiveEventNavigationModel(
                        title = displayContractContent.contentTitle,
                        startTime = startTime,
                        duration = duration,
                        navigationModel = navigationModel,
                        upnextEventNavigationModel =
                            NavigationModelHelper.withStartPosition(
                                navigationModel,
                                playback.StartPosition.AtTime(startTime),
                            ),
                    )
                }
            }
            // Page targets, like navigation targets, become a simple target and fall back to
            // EMPTY.
            TargetType.PAGE -> NavigationTarget.Simple(page?.links?.self ?: no.renrolor.tv.core.common.SimpleLinkDto.EMPTY)
            // Link targets are opened as a deeplink of PLUG_DEEPLINK type.
            TargetType.LINK ->
                DeeplinkNavigationModel(
                    no.renrolor.tv.core.common.NavigationType.PLUG_DEEPLINK,
                    link?.links?.self ?: no.renrolor.tv.core.common.SimpleLinkDto.EMPTY,
                )
            TargetType.UNKNOWN -> {
                // The message embeds the data class's toString, so every field of this plug shows
                // in the report.
                log.Logger.report(no.renrolor.tv.core.common.logging.NonFatal("Could not create link for $this", null))
                // Instead of throwing, it returns a model typed UNKNOWN.
                app.NavigationModel(type = no.renrolor.tv.core.common.NavigationType.UNKNOWN)
            }
        }
    }
}
