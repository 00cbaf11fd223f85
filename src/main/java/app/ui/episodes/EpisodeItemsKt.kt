/*
 * Turns a list of episodes into the flat row list of an episode screen. It adds a divider row
 * whenever the season id changes, one episode row per item with its tracking event, and an
 * optional load-more row at the end. The current season id and title are kept in Ref cells shared
 * with EpisodeListUpdater. Each invoke of the updater reads those cells to build its divider, so
 * they must be updated before the call.
 */
package app.ui.episodes

import snowplow.types.SnowplowPlug
import snowplow.types.SnowplowPlugContent
import snowplow.types.SnowplowPlugSection
import app.progress2.EpisodeItem
import epg.SeasonId
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import no.renrolor.tv.core.common.SimpleLinkDto
import season.model.SeasonItem

fun ImmutableList<EpisodeItem>.toEpisodeItems(
    loadMoreLink: SimpleLinkDto?,
    isPl: Boolean,
    currEpId: String?,
    splitGroups: Boolean
): PersistentList<SeasonItem> {
    val outputBuilder = persistentListOf<SeasonItem>().builder()
    // Starts as the first item's season title, or "" for an empty list.
    var currentSeasonTitle = Ref.ObjectRef<String>()
    val firstItemData = firstOrNull()?.episodeDetails?.seasonTitle
    currentSeasonTitle.element = firstItemData ?: ""

    var currentId = Ref.ObjectRef<String>()
    val firstNodeId = firstOrNull()?.seasonId?.id
    currentId.element = firstNodeId ?: ""

    // The updater writes dividers into the same builder as the episode rows, so the rows stay in
    // call order.
    val lambdaCallBacker = EpisodeListUpdater(currentId, this, outputBuilder, currentSeasonTitle)
    // The loop adds no divider for the first season, because its id already matches. With
    // splitGroups it gets one here, unless its title is empty.
    if (splitGroups && currentSeasonTitle.element.isNotEmpty()) {
        lambdaCallBacker.invoke()
    }

    for (item in this) {
        val iterId = item.seasonId.id
        // A season id that comes back after another season gets a second divider.
        if (iterId != currentId.element) {
            currentSeasonTitle.element = item.episodeDetails.seasonTitle
            currentId.element = item.seasonId.id
            lambdaCallBacker.invoke()
        }

        val evtConfig = item.episodePrfId
        // Only Highlightable items can mark their event as highlighted.
        val evtType = item is EpisodeItem.Highlightable && item.isHighlighted
        val epTitle = item.episodeDetails.episodeTitle

        // isPl is passed as the favourite flag and no episode number is given. currEpId becomes
        // the list name.
        val definingEvent = createEpisodeEvent(
            evtConfig,
            evtType,
            epTitle,
            isPl,
            null,
            currEpId
        )
        val wrappedEntry = SeasonItem.EpisodeItem(SeasonId(currentId.element), item, definingEvent)
        outputBuilder.add(wrappedEntry)
    }

    loadMoreLink?.let {
        outputBuilder.add(SeasonItem.LoadMore(it))
    }

    return outputBuilder.build()
}

/**
 * Create the tracking event for an episode.
 */
fun createEpisodeEvent(
    episodeId: String,
    highlighted: Boolean,
    episodeTitle: String,
    favourite: Boolean,
    episodeNumber: Long?,
    listName: String?,
): SnowplowPlug {
    val tags = mutableListOf<String>()
    if (highlighted) tags.add("highlighted")
    if (favourite) tags.add("favourite")
    // Both flags give "highlighted-favourite"; neither gives null rather than "".
    val recommendationId = tags.joinToString("-").ifEmpty { null }

    // A null listName falls back to "Episode List".
    return SnowplowPlug(
        null,
        SnowplowPlugContent(episodeId, "episode", "prf"),
        null,
        null,
        section = SnowplowPlugSection("episode_list", episodeNumber, listName ?: "Episode List"),
        recommendationId = recommendationId,
        title = episodeTitle,
    )
}
