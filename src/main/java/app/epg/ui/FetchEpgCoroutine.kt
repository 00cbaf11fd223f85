/*
 * Turns the first channel schedule fetched for the fixed channel key into SuperEpgEntry items and
 * publishes them on the view model's state. Program items are walked group by group, so output
 * order follows the transmission groups, while the flat entries list supplies positions for the
 * present check. Each item gets a navigation model and a playability flag, and items counted as
 * present are wrapped in a watch-from-beginning overlay. Focus then goes to the first present item
 * or, failing that, to the item starting closest to now. FetchEpgCoroutine runs this once per
 * launch.
 */
package app.epg.ui

import app.common.ImageSelector
import app.navigation.legacy.PlaybackExtras
import app.navigation.legacy.PlayerNavigationModelLegacy
import app.navigation.legacy.WatchFromBeginningOverlayNavigationModelLegacy
import app.navigation.legacy.withSeekTime
import epg.EpgEntry
import epg.ChannelEpg
import epg.toNavigationModel
import epg.PlayerSeekTime
import epg.Timeline
import epg.TransmissionType
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlin.coroutines.Continuation
import kotlin.math.abs
import kotlin.time.Duration.Companion.seconds
import kotlin.time.toKotlinDuration
import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.model.StreamType
import kotlinx.collections.immutable.toImmutableList

suspend fun ChildLivePageViewModel.fetchEpg() {
    // Only the first ChannelEpg of the page is used; an empty page gives null and so ends in
    // ErrorOrEmpty.
    val pageData = (epgRepository.fetchPage("nrksuper") as List<ChannelEpg>).firstOrNull()
    val now = OffsetDateTime.now()
    val entries = pageData?.entries
    if (pageData != null && entries != null && entries.isNotEmpty()) {
        // This is a position in the flat entries list, and -1 when nothing there is present; it is
        // compared below with each program's own position.
        val presentIndex = entries.indexOfFirst { it.timeline == Timeline.Present }
        
        val mappedItems = buildList<SuperEpgEntry> {
            for (programGroup in pageData.transmissionGroups) {
                for (entry in programGroup.entries) {
                    if (entry is EpgEntry.ProgramItem) {
                        val epgIndex = entries.indexOf(entry)
                        // A program directly followed by a present non-program entry is shown as present
                        val effectiveTimeline = if (presentIndex == epgIndex + 1 && presentIndex != entries.lastIndex && presentIndex > 0 && entries[presentIndex] !is EpgEntry.ProgramItem) {
                            Timeline.Present
                        } else entry.timeline
                        
                        // Example: at 12:00, a non-future program that actually started at 09:30
                        // counts as playable, while one that started at 08:45 does not.
                        val isPlayable = entry.timeline != Timeline.Future && entry.start.actual > now.minusHours(3)
                        
                        val metadataLink = SimpleLinkDto("/playback/metadata/channel/nrksuper")
                        val extras = PlaybackExtras(streamType = StreamType.LIVE)
                        val superNavModel = toNavigationModel(
                            entry,
                            PlayerNavigationModelLegacy("nrksuper", NavigationType.PLAYER, metadataHalLink = metadataLink, playbackExtras = extras),
                            isPlayable
                        )
                        
                        // Only items counted as present, promoted ones included, get the overlay.
                        // It holds the live model without a seek time and a second model seeking
                        // back to the actual start.
                        val finalModel = if (superNavModel is PlayerNavigationModelLegacy && effectiveTimeline == Timeline.Present) {
                            WatchFromBeginningOverlayNavigationModelLegacy(
                                entry.title,
                                entry.start.actual.toInstant(),
                                entry.duration.iso8601,
                                superNavModel.withSeekTime(null),
                                superNavModel.withSeekTime(PlayerSeekTime.LiveSeekTime(entry.start.actual.toInstant())),
                                entry.posterImages.map { ImageSelector.Image(it.url, it.width) },
                                true
                            )
                        } else superNavModel
                        
                        // The HH:mm text and start come from the planned time, while the
                        // three-hour check and the overlay use the actual start.
                        add(SuperEpgEntry(
                            title = entry.title,
                            plannedStartTime = entry.start.planned.format(DateTimeFormatter.ofPattern("HH:mm")),
                            images = persistentListOf<ImageSelector.Image>().mutate { list ->
                                for (image in entry.posterImages) {
                                    list.add(ImageSelector.Image(image.url, image.width))
                                }
                            },
                            timeline = effectiveTimeline,
                            transmissionGroupTitle = programGroup.title,
                            navigationModel = finalModel,
                            start = entry.start.planned.toInstant(),
                            duration = entry.duration.iso8601.toKotlinDuration(),
                            isPlayable = when (entry.timeline) {
                                // These rules use the entry's own timeline, so a program promoted
                                // to Present above still follows the Past rule. Future items are
                                // playable only when offered on demand.
                                Timeline.Past -> isPlayable || entry.availableAs == TransmissionType.OnDemand
                                Timeline.Present -> true
                                Timeline.Future -> entry.availableAs == TransmissionType.OnDemand
                            }
                        ))
                    }
                }
            }
        }.toImmutableList()
        
        var focusIndex = mappedItems.indexOfFirst { it.timeline == Timeline.Present }
        if (focusIndex == -1) {
            // Nothing is on now: focus the item whose start is closest to the current time
            val diffs = mappedItems.map { abs(it.start.toEpochMilli() - now.toEpochSecond().seconds.inWholeMilliseconds) }
            val localFocusIndex = diffs.indices.minBy { diffs[it] }
            focusIndex = localFocusIndex
        }
        
        // This is false only when no item is present, which is exactly when the closest-start
        // fallback set the focus.
        val canShowBack = mappedItems.any { it.timeline == Timeline.Present }
        state.value = ChildEpgState.Success(mappedItems, focusIndex, canShowBack)
    } else {
        // This branch covers a missing schedule, null entries or an empty entries list. When the
        // fetch is launched from onResume, a thrown exception goes to ChildLiveExceptionHandler
        // instead.
        state.value = ChildEpgState.ErrorOrEmpty
    }
}

/**
 * The coroutine body that StartSuperChannel launches: one fetchEpg on the given view model. The
 * continuation argument of the Java call site is not used.
 */
class FetchEpgCoroutine(private val viewModel: ChildLivePageViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchEpg()
}
