/*
 * Turns a list of channels with their EPG into the items of a channel selector: each real channel
 * becomes a ChannelUiModel, each promotion slot becomes a TelteRoPromotionUiModel, and unknown
 * entries are dropped. mapChannels walks the input once and finds the programme on air and the
 * next one from the channel's EPG entries. It then asks getNavigationModel for the player route,
 * which is plain live playback, or a choice between live and watching from the start when a
 * programme is known. Region name, login state and TV mode are read from the injected stores and
 * helper during mapping.
 */
package channelselector

import android.content.Context
import app.channels.ChannelAndEpgDto
import app.common.AppHelper
import app.common.ImageSelector
import app.livetv2.LiveProgramResolver
import app.common.NavigationModel
import androidx.compose.ui.text.AnnotatedString
import app.common.districtNewsPromo
import app.common.loginDistrictNewsPromo
import app.navigation.legacy.EpgChannelNavigation
import app.navigation.legacy.PlaybackExtras
import app.navigation.legacy.PlayerNavigationModelLegacy
import app.navigation.legacy.WatchFromBeginningOverlayNavigationModelLegacy
import app.navigation.legacy.withSeekTime
import app.profile.data.ProfileStore
import app.profile.data.isLoggedIn
import app.region.RegionStore
import epg.ChannelId
import epg.ChannelNumber
import epg.EpgEntry
import epg.PlayerSeekTime
import epg.Timeline
import java.time.format.DateTimeFormatter
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.model.LiveChannelDto
import no.renrolor.tv.core.common.model.StreamType

/**
 * Context supplies strings and dimensions, the region store the district name, the profile store
 * the login state, and appHelper whether the device is a TV.
 */
class LiveChannelItemsMapper(
    private val context: Context,
    private val telteRoStorage: RegionStore,
    private val profileProvider: ProfileStore,
    private val appHelper: AppHelper,
    internal val liveProgramHelper: LiveProgramResolver,
) {
    /**
     * 24-hour clock text such as 21:05 for the next programme's planned start.
     */
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    /**
     * Each Channel and PromoPlug yields exactly one item in input order, and Unknown yields none,
     * so the result can be shorter than the input.
     */
    suspend fun mapChannels(channelsAndEpg: List<ChannelAndEpgDto>): List<NavigationPlug> {
        val mappedChannels = mutableListOf<NavigationPlug>()

        channelsAndEpg.forEach { channelAndEpg ->
            val ch = channelAndEpg.channel
            when (ch) {
                is LiveChannelDto.Channel -> {
                    val channelEpg = channelAndEpg.epg
                    val epgEntries = channelEpg?.entries ?: emptyList()
                    // This is -1 when no entry is marked Present; getOrNull(-1) below then gives
                    // no programme, and startTime stays null.
                    val epgIndex =
                        epgEntries.indexOfFirst { it.timeline == Timeline.Present }
                    // A Present entry that is not a ProgramItem counts as a break. If it lasts
                    // under 10 minutes and the entry before it is a programme, that earlier
                    // programme is shown as now playing. Example: a 20:55–21:00 break is 300 s,
                    // under 600 s, so the previous programme is kept. A 15-minute break gives
                    // null, as does a break at index 0, which has no previous entry.
                    val programEntry = epgEntries.getOrNull(epgIndex)?.let { currentEntry ->
                        if (currentEntry is EpgEntry.ProgramItem) {
                            currentEntry
                        } else {
                            val duration10Minutes = 10.toDuration(DurationUnit.MINUTES)
                            // Uses planned times in whole epoch seconds, so sub-second parts are
                            // ignored.
                            val duration = (
                                currentEntry.end.planned.toEpochSecond() - currentEntry.start.planned.toEpochSecond()
                                ).toDuration(DurationUnit.SECONDS)
                            epgEntries.getOrNull(epgIndex - 1)?.let { previousEntry ->
                                if (previousEntry is EpgEntry.ProgramItem) {
                                    if (duration < duration10Minutes) {
                                        previousEntry
                                    } else {
                                        null
                                    }
                                } else {
                                    null
                                }
                            }
                        }
                    }
                    val startTime = if (epgIndex != -1) epgIndex else null
                    // Finds the first ProgramItem after the Present entry and skips non-programme
                    // entries; when Present is the last entry, the sublist is empty and the result
                    // is null. The search starts from the Present index even when programEntry
                    // fell back to the previous programme.
                    val nextItem = startTime?.let { offset ->
                        epgEntries
                            .subList(offset + 1, epgEntries.size)
                            .filterIsInstance<EpgEntry.ProgramItem>()
                            .firstOrNull()
                    }
                    val nextProgramTitle = nextItem?.title.orEmpty()
                    // A missing next programme gives null, which orEmpty turns into an empty
                    // string, the same text used when formatting throws NumberFormatException.
                    val nextProgramTime = try {
                        nextItem?.start?.planned?.format(timeFormatter)
                    } catch (e: NumberFormatException) {
                        ""
                    }.orEmpty()
                    // Poster images come only from the resolved programme, so no programme means
                    // an empty list, which also hides the gradient and sets elevation to 0.
                    val images = programEntry?.posterImages?.map { image ->
                        ImageSelector.Image(image.url, image.width)
                    } ?: emptyList()
                    // Region text is set only for district channels, and only when a region is
                    // stored; null here also hides the region label.
                    val telteRoShortName = if (ch.type == LiveChannelDto.Channel.ChannelType.DISTRICT_CHANNEL) {
                        telteRoStorage.loadRegion()?.displayValue
                    } else {
                        null
                    }

                    // The plain and white icons come from the same id. The now-playing duration is
                    // rebuilt from whole seconds plus nanoseconds, e.g. 90 s and 500000000 ns
                    // become 90.5 s. The EPG button and region picker flags depend on the id
                    // starting with a fixed prefix, and the picker also needs a logged-in session.
                    mappedChannels += ChannelUiModel(
                        channelId = ch.id,
                        channelIconDrawableRes = ChannelNumber.iconRes(ch.id, false),
                        channelIconWhiteDrawableRes = ChannelNumber.iconRes(ch.id, true),
                        isNowPlayingNoTransmission = programEntry == null,
                        nowPlayingText = if (channelEpg != null) {
                            // The label shows whenever EPG data exists, even if no programme was
                            // found, and is blank without EPG.
                            context.getString(R.string.ChannelPage_NowPlayingTitle)
                        } else {
                            ""
                        },
                        nowPlayingTitleText = programEntry?.title ?: context.getString(R.string.General_UnknownProgramName),
                        nowPlayingStart = programEntry?.start?.actual?.toInstant(),
                        nowPlayingDuration = programEntry?.duration?.iso8601?.let { duration ->
                            duration.seconds.toDuration(DurationUnit.SECONDS) +
                                    duration.nano.toDuration(DurationUnit.NANOSECONDS)
                        },
                        channelTitle = ch.title,
                        imageUrls = images,
                        isGradientVisible = images.isNotEmpty(),
                        nextStartTimeText = nextProgramTime,
                        nextPlayingTitleText = nextProgramTitle,
                        navigationModel = getNavigationModel(
                            id = ch.id,
                            title = ch.title,
                            chanelUrl = ch.links.self,
                            epgProgramItem = programEntry,
                            images = images,
                        ),
                        epgNavigationModel = EpgChannelNavigation(ch.id),
                        elevation = if (images.isEmpty()) 0f else context.resources.getDimension(R.dimen.dimension_1240),
                        selrilixIdentifier = ChannelId(ch.id),
                        regionText = telteRoShortName,
                        isRegionTextVisible = telteRoShortName != null,
                        noTransmissionOverlayOnFocusType = if (programEntry == null && startTime != null) {
                            // Only reached when no programme was resolved but a Present entry
                            // exists, so startTime indexes an existing entry.
                            val currentEntry = epgEntries[startTime]
                            val nextEpgEntry = epgEntries.getOrNull(startTime + 1)

                            // Picks Today or Tomorrow by comparing day-of-year numbers. With a
                            // following entry, its planned start is compared against the current
                            // entry's planned end; otherwise the current entry's own start and end
                            // are compared. Example: a gap from 23:00 on day 100 to 06:00 on day
                            // 101 with nothing after it gives Tomorrow.
                            if (nextEpgEntry != null) {
                                if (nextEpgEntry.start.planned.dayOfYear == currentEntry.end.planned.dayOfYear) {
                                    DayLabel.Today
                                } else {
                                    DayLabel.Tomorrow
                                }
                            } else {
                                if (currentEntry.start.planned.dayOfYear ==
                                    currentEntry.end.planned.dayOfYear
                                ) {
                                    DayLabel.Today
                                } else {
                                    DayLabel.Tomorrow
                                }
                            }
                        } else {
                            // No overlay type when a programme is on air or the channel has no
                            // Present entry.
                            null
                        },
                        forceShowEpgButtonIfSectionHasNoFocus = ch.id.startsWith("nrk1"),
                        showRegionPickerDialogOnFocus = ch.id.startsWith("nrk1") && profileProvider.session.isLoggedIn,
                    )
                }

                is LiveChannelDto.PromoPlug -> {
                    // Logged-in users get a button that opens the region picker; logged-out users
                    // get a login button with the picker flag off.
                    val promotionText = if (profileProvider.session.isLoggedIn) {
                        TelteRoPromotionUiModel(
                            promotionTextLegacy = context.getString(R.string.TelteRoPromotion_LoggedInTitle),
                            promotionText = districtNewsPromo(),
                            buttonText = context.getString(R.string.TelteRoPromotion_Select_Button),
                            showTelteRoPickerWhenClicked = true,
                        )
                    } else {
                        TelteRoPromotionUiModel(
                            promotionTextLegacy = context.getString(R.string.TelteRoPromotion_LoggedOutTitle),
                            promotionText = if (appHelper.isTv) {
                                // On TV a fixed literal text replaces the annotated login promo.
                                AnnotatedString("Logg på for å få dine distriktsnyheter -\ndirekte i NRK1")
                            } else {
                                loginDistrictNewsPromo()
                            },
                            buttonText = context.getString(R.string.Authentication_button),
                            showTelteRoPickerWhenClicked = false,
                        )
                    }
                    mappedChannels += promotionText
                }

                // Unknown channels are left out of the list
                is LiveChannelDto.Unknown -> Unit
            }
        }

        return mappedChannels
    }

    /**
     * Without a programme, the plain live-player model is returned as is. With one, it is wrapped
     * in a watch-from-beginning overlay that holds two player models built from the same base.
     */
    private fun getNavigationModel(
        id: String,
        title: String,
        chanelUrl: SimpleLinkDto,
        epgProgramItem: EpgEntry.ProgramItem?,
        images: List<ImageSelector.Image>,
    ): NavigationModel {
        return PlayerNavigationModelLegacy(
            id = id,
            navigationType = NavigationType.CHANNEL_PLAYER,
            playbackExtras = PlaybackExtras(
                title = title,
                streamType = StreamType.LIVE
            ),
            metadataHalLink = chanelUrl
        ).let { nav ->
            if (epgProgramItem != null) {
                // The live choice has its seek time cleared, while the from-beginning choice seeks
                // to the programme's actual start, the same instant passed as programStart.
                val playerNavigationModelLegacy = nav.withSeekTime(null)
                WatchFromBeginningOverlayNavigationModelLegacy(
                    programTitle = epgProgramItem.title,
                    programStart = epgProgramItem.start.actual.toInstant(),
                    programDuration = epgProgramItem.duration.iso8601,
                    watchLivePlayerNavigationModel = playerNavigationModelLegacy,
                    fromBeginningPlayerNavigationModel = nav.withSeekTime(
                        seekTime = PlayerSeekTime.LiveSeekTime(epgProgramItem.start.actual.toInstant())
                    ),
                    imageUrl = images,
                    useLiveProgressColor = false,
                )
            } else {
                nav
            }
        }
    }
}
