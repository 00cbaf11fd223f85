/*
 * Maps content items to navigation targets and content keys. toLinkItem builds link items whose
 * SimpleLinkDto paths come from the item's ids, with tvLayout mattering only for series programs;
 * toKey returns a key for series programs, programs and series.
 */
package navlinks

import common.ItemLink

import content.ContentItem
import content.EpisodeItem
import content.LinkedItem
import content.SeriesProgramItem

import core.NavigationItem

import keys.ContentKey

import linkitems.LinkItem
import linkitems.ProgramLinkItem
import linkitems.ProgramPreviewLinkItem
import linkitems.SeriesLinkItem

import no.renrolor.tv.core.common.SimpleLinkDto

/**
 * Example: a LinkedItem.Program with programId p yields a ProgramPreviewLinkItem linking to
 * /tv/catalog/programs/p.
 */
fun ContentItem.toLinkItem(
    tvLayout: Boolean
): NavigationItem =
    when (this) {
        is EpisodeItem -> {
            // Episodes and clips both become LinkItem.Item, with null as the second ItemLink
            // argument.
            val key = ItemLink(episodeId, null)
            LinkItem.Item(key)
        }

        is LinkedItem.Clip -> {
            val key = ItemLink(programId, null)
            LinkItem.Item(key)
        }

        is SeriesProgramItem -> {
            // On TV a series program becomes a SeriesLinkItem with the series link and then the
            // program link; elsewhere it becomes a ProgramLinkItem with only the program.
            if (tvLayout) {
                SeriesLinkItem(
                    SimpleLinkDto("/tv/catalog/series/${this.seriesId}"),
                    SimpleLinkDto("/tv/catalog/programs/$programId"),
                    null
                )

            } else {
                ProgramLinkItem(
                    linkDto =
                        SimpleLinkDto("/tv/catalog/programs/$programId"),
                    programId = programId
                )
            }
        }

        is LinkedItem.Program ->
            ProgramPreviewLinkItem(
                programId = programId,
                linkDto =
                    SimpleLinkDto("/tv/catalog/programs/$programId")
            )

        is LinkedItem.Series ->
            SeriesLinkItem(
                SimpleLinkDto("/tv/catalog/series/$seriesId"),
                null,
                null
            )
    }

fun SeriesProgramItem.toSeriesKey(): ContentKey.SeriesEpisode =
    ContentKey.SeriesEpisode(this.programId, this.seriesId)

/**
 * Episodes and clips map to null, so callers must handle a missing key.
 */
fun ContentItem.toKey(): ContentKey? =
    when(this) {
        is SeriesProgramItem -> this.toSeriesKey()
        is LinkedItem.Program -> ContentKey.Program(this.programId)
        is LinkedItem.Series -> ContentKey.Series(this.seriesId)
        is EpisodeItem -> null
        is LinkedItem.Clip -> null
    }
