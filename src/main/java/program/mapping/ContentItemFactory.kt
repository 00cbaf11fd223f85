/*
 * Turns one ContentData entry into the EpisodeListItem variant picked by its kind, adding
 * analytics plug and experiment data, chip texts from TagMapper and an age-limit badge. Values
 * that all variants share are worked out once before the when and passed to each branch. Only the
 * PLAYABLE branch also builds watch progress and a player navigation model, which holds a metadata
 * link and a seek time. Locked items get a locked age badge, and the other kinds get an unlocked
 * one.
 */
package program.mapping

import app.episode.item.EpisodeListItem
import app.navigation.legacy.PlaybackExtras
import app.navigation.legacy.PlayerNavigationModelLegacy
import content.ContentData
import epg.PlayerSeekTime
import kotlin.time.Duration
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.model.StreamType
import snowplow.types.SnowplowExperiment
import snowplow.types.SnowplowPlug
import snowplow.types.SnowplowPlugContent
import snowplow.types.SnowplowPlugSection
import ui.model.WatchProgress
import logging.reportNonFatal

object ContentItemFactory {

    /**
     * When the action or its target is missing, rawProgramId falls back to contentId. contentId
     * then also becomes the analytics content id and the player id.
     */
    fun buildItem(data: ContentData, contentId: String): EpisodeListItem {

        val itemId = data.id
        // Used as the section id when the headers carry none.
        val sectionId = data.headers.id ?: "primary_action"
        val rawProgramId = data.action?.target?.id() ?: contentId

        // The content kind is "episode" whenever an action exists, else "tvseries". The section is
        // always reported at position 2 with the header name.
        val snowplow = SnowplowPlug(
            content = SnowplowPlugContent(
                id = rawProgramId,
                kind = if (data.action != null) "episode" else "tvseries",
                source = "prf",
            ),
            section = SnowplowPlugSection(sectionId, 2, data.headers.name),
            id = data.headers.plugId
        )

        // Attached only when the headers carry an experiment id; the variant is passed through as
        // is.
        val snowplowExperiment = data.headers.experimentId?.let {
            SnowplowExperiment(id = it, variant = data.headers.variant)
        }

        // Only Named targets carry a season id; any other target type gives null.
        val seasonId = (data.action?.target as? ContentData.Action.Target.Named)?.seasonId
        // Unlike rawProgramId, this has no fallback and is null without an action target.
        val episodeId = data.action?.target?.id()
        val mainText = TagMapper.toChipList(data.items)
        // No secondary items gives null rather than a chip string with no parts.
        val subText =
            if (data.secondaryItems.isEmpty()) null else TagMapper.toChipList(data.secondaryItems)
        val description = data.accessibilityText
        val isWhenAir = data.scrollToEpisodeList

        // The when has no else branch, so every ContentData.Kind must be listed; a new kind needs
        // its own branch here.
        return when (data.kind) {
            // This is the only branch that passes true for the badge's lock flag.
            ContentData.Kind.LOCKED -> EpisodeListItem.Locked(
                id = itemId,
                prfId = episodeId,
                seasonId = seasonId,
                title = mainText,
                subtitle = subText,
                accessibilityText = description,
                scrollToEpisodeList = isWhenAir,
                snowplowPlug = snowplow,
                experiment = snowplowExperiment,
                ageLimit = TagMapper.toChannelRef(data.action?.channelId, true)
            )

            ContentData.Kind.PLAYABLE -> {
                // A missing action or progress counts as 0, which shows no progress at all. For
                // example, 45 gives a value of 0.45, and a negative percent is clamped to 0.
                val percent = data.action?.progress?.percent ?: 0
                val watchProgress = if (percent == 0) null else {
                    WatchProgress(
                        initialValue = 0 / 100.0f,
                        value = (percent / 100f).coerceAtLeast(0f)
                    )
                }

                // An empty program id gives SimpleLinkDto.EMPTY instead of a link ending in a bare
                // slash.
                val metadataLink = if (rawProgramId.isEmpty()) {
                    SimpleLinkDto.EMPTY
                } else {
                    val link = SimpleLinkDto("/playback/metadata/program/" + rawProgramId)
                    // Reports a channel id that was used as a program id
                    if (link.href.contains("program/nrk")) {
                        // The report is non-fatal, so the link is still built and returned below.
                        reportNonFatal(
                            "Program metadata link created with channel id!",
                            link.toString(),
                            null
                        )
                    }
                    // Built from the same string as the checked link, so the report never changes
                    // the result.
                    SimpleLinkDto("/playback/metadata/program/" + rawProgramId)
                }

                // Parsed as a Kotlin Duration string, so "1h 2m" gives 3,720,000 ms. Missing or
                // unparsable text leaves the seek time null.
                val seekTime = data.action?.progress?.text?.let { text ->
                    Duration.parseOrNull(text)?.inWholeMilliseconds
                }

                // Always an on-demand player target whose playability check has not passed yet.
                // Its title joins the secondary texts with ", ", so "S1" and "E2" give "S1, E2";
                // with no secondary items the title is empty.
                val navModel = PlayerNavigationModelLegacy(
                    id = rawProgramId,
                    navigationType = NavigationType.PLAYER,
                    metadataHalLink = metadataLink,
                    playbackExtras = PlaybackExtras(
                        title = if (data.secondaryItems.isEmpty()) "" else data.secondaryItems.joinToString(
                            ", ",
                            transform = { it.text }
                        ),
                        seekTime = PlayerSeekTime.NormalSeekTime(seekTime),
                        playabilityCheckHasPassed = false,
                        streamType = StreamType.ONDEMAND
                    )
                )

                // Only this variant carries progress and a navigation model.
                EpisodeListItem.Playable(
                    id = itemId,
                    prfId = episodeId,
                    seasonId = seasonId,
                    title = mainText,
                    subtitle = subText,
                    accessibilityText = description,
                    scrollToEpisodeList = isWhenAir,
                    snowplowPlug = snowplow,
                    experiment = snowplowExperiment,
                    ageLimit = TagMapper.toChannelRef(data.action?.channelId, false),
                    progress = watchProgress,
                    playerNavigationModel = navModel
                )
            }

            // Hidden and Disabled carry the same fields as Locked, but with an unlocked age badge.
            ContentData.Kind.HIDDEN -> EpisodeListItem.Hidden(
                id = itemId,
                prfId = episodeId,
                seasonId = seasonId,
                title = mainText,
                subtitle = subText,
                accessibilityText = description,
                scrollToEpisodeList = isWhenAir,
                snowplowPlug = snowplow,
                experiment = snowplowExperiment,
                ageLimit = TagMapper.toChannelRef(data.action?.channelId, false)
            )

            ContentData.Kind.DISABLED -> EpisodeListItem.Disabled(
                id = itemId,
                prfId = episodeId,
                seasonId = seasonId,
                title = mainText,
                subtitle = subText,
                accessibilityText = description,
                scrollToEpisodeList = isWhenAir,
                snowplowPlug = snowplow,
                experiment = snowplowExperiment,
                ageLimit = TagMapper.toChannelRef(data.action?.channelId, false)
            )
        }
    }
}
