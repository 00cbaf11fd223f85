/*
 * Appends one season divider row to a shared output builder. The caller changes the season id and
 * title Ref cells between calls, and each call reads them. Ordinary seasons also get a plural
 * episode count. The "extramaterial" id and SeasonId.latestSeasonKey get null instead.
 */
package app.ui.episodes

import app.progress2.EpisodeItem
import app.ui.text.UiText
import app.ui.episodes.R
import epg.SeasonId
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import season.model.SeasonItem

class EpisodeListUpdater(
    val idRef: Ref.ObjectRef<String>,
    val sourceItems: ImmutableList<EpisodeItem>,
    val output: PersistentList.Builder<SeasonItem>,
    val seasonRef: Ref.ObjectRef<String>
) : Function0<Unit> {
    override fun invoke() {
        val rId = idRef.element
        val isSpEp = (rId == "extramaterial" || rId == SeasonId.latestSeasonKey)
        val eInfo: UiText.PluralResource? = if (isSpEp) { null } else {
            // Counts every item with this id across the whole source list, not only a contiguous
            // run. For example, ids a, a, b, a give 3 for a.
            val count = if (sourceItems.isEmpty()) { 0 } else {
                var c = 0
                val iter = sourceItems.iterator()
                while (iter.hasNext()) {
                    val item = iter.next()
                    val pred = item.seasonId.id == rId
                    if (pred) { c++ }
                }
                c
            }
            UiText.PluralResource(R.plurals.season_episode_count, count)
        }
        // The divider title is the season title as a plain dynamic string.
        val dividerData = SeasonItem.SeasonDivider(SeasonId(rId), UiText.DynamicString(seasonRef.element), eInfo)
        output.add(dividerData)
    }
}
