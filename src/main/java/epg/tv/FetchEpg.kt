/*
 * Fetches one channel's guide, turns each entry into a UI row and publishes the result as the view
 * model's state. Only the first ChannelEpg of the fetched page is used. Rows become Success, with
 * a header after the live row; no entries at all give Empty. Every row gets a target from the
 * shared player model, and a live programme's target becomes a watch-from-beginning overlay.
 * Exceptions are not caught here, so they reach the launching coroutine's handler.
 */
package epg.tv

import app.navigation.legacy.PlayerNavigationModelLegacy
import app.navigation.legacy.WatchFromBeginningOverlayNavigationModelLegacy
import app.navigation.legacy.withSeekTime
import app.common.ImageSelector
import app.common.NavigationModel
import epg.ChannelNumber
import epg.EpgEntry
import epg.ChannelEpg
import epg.toNavigationModel
import epg.PlayerSeekTime
import epg.Timeline
import epg.TransmissionType
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update
import no.renrolor.tv.core.common.model.PreferredManifest

class FetchEpg(
    private val viewModel: EpgViewModel,
    private val channelId: String,
    private val playerNavigationModel: PlayerNavigationModelLegacy
) {

    suspend operator fun invoke() {
        // The page is cast to a list of ChannelEpg; an empty list gives null, which leads to the
        // Empty state below.
        val channelEpg = (viewModel.epgRepository.fetchPage(channelId) as List<ChannelEpg>).firstOrNull()
        val entries = channelEpg?.entries ?: emptyList()
        if (entries.isNotEmpty()) {
            // One Instant serves the whole loop, so every row's buffer check uses the same end
            // boundary.
            val now = Instant.now()
            val entryModels = mutableListOf<EpgEntryUiModel>()

            for (epgItem in entries) {
                val resources = viewModel.resources
                // Example at 20:00: an entry that ran 17:30–18:30 has ended and started within
                // three hours, so it counts. One starting at 16:30 does not, and neither does one
                // still running.
                val isAvailableInLiveBuffer =
                    epgItem.end.actual.toInstant() <= now && epgItem.start.actual > OffsetDateTime.now()
                        .minusHours(3)
                // The default target from toNavigationModel stays in place for every entry unless
                // the Present branch below replaces it.
                var navigationModel: NavigationModel = toNavigationModel(
                    epgItem,
                    playerNavigationModel,
                    isAvailableInLiveBuffer
                )
                // Only a programme or episode on the Present timeline gets the overlay; a gap row
                // on Present keeps the default target.
                if (epgItem.timeline == Timeline.Present && epgItem is EpgEntry.ProgramItem) {
                    // Inside this block, this is the player model with a null live seek time, and
                    // it is passed as the overlay's first target.
                    navigationModel = with(
                        playerNavigationModel.withSeekTime(PlayerSeekTime.LiveSeekTime(null))
                    ) {
                        // The second target carries the programme's actual start instant as its
                        // live seek time.
                        val seekTimeAtStart =
                            playerNavigationModel.withSeekTime(
                                PlayerSeekTime.LiveSeekTime(epgItem.start.actual.toInstant())
                            )
                        WatchFromBeginningOverlayNavigationModelLegacy(
                            epgItem.title,
                            epgItem.start.actual.toInstant(),
                            epgItem.duration.iso8601,
                            this,
                            seekTimeAtStart,
                            epgItem.posterImages.map {
                                ImageSelector.Image(it.url, it.width)
                            },
                            false
                        )
                    }
                }

                // The Episode and Program branches build identical rows. The displayed time is the
                // planned start formatted as HH:mm, while actualStartTime uses the actual start.
                // The category is dropped when its id is "unknown", and legalAge is null when
                // there is no rating.
                val model: EpgEntryUiModel.ProgramEntry? = when {
                    epgItem is EpgEntry.ProgramItem.Episode -> {
                        EpgEntryUiModel.ProgramEntry(
                            title = epgItem.title,
                            description = epgItem.description,
                            timeText = epgItem.start.planned.format(
                                DateTimeFormatter.ofPattern("HH:mm")
                            ),
                            timeline = epgItem.timeline,
                            actualStartTime = epgItem.start.actual.toInstant(),
                            images = epgItem.posterImages.map { ImageSelector.Image(it.url, it.width) }
                                .toImmutableList(),
                            duration = epgItem.duration.iso8601,
                            durationText = epgItem.duration.displayValue,
                            legalAge = epgItem.legalAge.rating?.displayValue,
                            category = epgItem.category.displayValue
                                .takeIf { epgItem.category.id != "unknown" },
                            navigationModel = navigationModel,
                            isGapProgram = false,
                            isAvailableOnDemand = epgItem.availableAs == TransmissionType.OnDemand,
                            isAvailableInLiveBuffer = isAvailableInLiveBuffer
                        )
                    }

                    epgItem is EpgEntry.ProgramItem.Program -> {
                        EpgEntryUiModel.ProgramEntry(
                            title = epgItem.title,
                            description = epgItem.description,
                            timeText = epgItem.start.planned.format(
                                DateTimeFormatter.ofPattern("HH:mm")
                            ),
                            timeline = epgItem.timeline,
                            actualStartTime = epgItem.start.actual.toInstant(),
                            images = epgItem.posterImages.map { ImageSelector.Image(it.url, it.width) }
                                .toImmutableList(),
                            duration = epgItem.duration.iso8601,
                            durationText = epgItem.duration.displayValue,
                            legalAge = epgItem.legalAge.rating?.displayValue,
                            category = epgItem.category.displayValue
                                .takeIf { epgItem.category.id != "unknown" },
                            navigationModel = navigationModel,
                            isGapProgram = false,
                            isAvailableOnDemand = epgItem.availableAs == TransmissionType.OnDemand,
                            isAvailableInLiveBuffer = isAvailableInLiveBuffer
                        )
                    }

                    // A gap gives a row only while on air. On Present it becomes a no-transmission
                    // row stamped with the current instant and zero duration; past or future gaps
                    // give no row.
                    epgItem is EpgEntry.NoTransmission || epgItem is EpgEntry.UnspecifiedContent -> {
                        if (epgItem.timeline == Timeline.Present) {
                            EpgEntryUiModel.ProgramEntry(
                                title = resources.getString(R.string.epg_no_transmission),
                                description = null,
                                timeText = "",
                                timeline = epgItem.timeline,
                                actualStartTime = Instant.now(),
                                images = persistentListOf(),
                                duration = Duration.ZERO,
                                durationText = "",
                                legalAge = null,
                                category = null,
                                navigationModel = navigationModel,
                                isGapProgram = true,
                                isAvailableOnDemand = false,
                                isAvailableInLiveBuffer = true
                            )
                        } else null
                    }

                    // Unknown entries are dropped; any other subtype throws.
                    epgItem is EpgEntry.Unknown -> null
                    else -> throw NoWhenBranchMatchedException()
                }

                // Because null results are skipped, the row list can be shorter than entries.
                if (model != null) {
                    entryModels.add(model)
                }
            }

            // Add header item after the first present entry
            val presentEntryIndex = entryModels.filterIsInstance<EpgEntryUiModel.ProgramEntry>()
                .indexOfFirst { it.timeline == Timeline.Present }
            val finalItems = entryModels.toMutableList()

            // entryModels holds only ProgramEntry rows, so the filtered index matches positions in
            // finalItems. Example: past, present and future rows give index 1 and lastIndex 2, so
            // the header goes in at 2. If the present row is last, or there is none, no header is
            // added.
            if (presentEntryIndex != -1 && presentEntryIndex != entryModels.lastIndex) {
                finalItems.add(presentEntryIndex + 1, EpgEntryUiModel.HeaderEntry)
            }

            viewModel.state.update {
                EpgState.Success(
                    entries = finalItems.toImmutableList(),
                    channelIconRes = ChannelNumber.iconRes(channelId, false),
                    preferredManifest = if (channelId == "nrk_tegnspraak") {
                        PreferredManifest.TEGNTOLK
                    } else PreferredManifest.DEFAULT
                )
            }
        } else {
            // This branch runs when no ChannelEpg came back or its entry list was empty.
            viewModel.state.update {
                EpgState.Empty(playerNavigationModel = playerNavigationModel)
            }
        }
    }
}
