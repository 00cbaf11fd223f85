/*
 * Holds one batch of loaded episodes and the nullable link to load more.
 */
package app.series2

import app.progress2.EpisodeItem
import kotlinx.collections.immutable.ImmutableList
import no.renrolor.tv.core.common.SimpleLinkDto

data class LoadedEpisodes(
    val loadMoreLink: SimpleLinkDto?,
    val episodes: ImmutableList<EpisodeItem>
)
