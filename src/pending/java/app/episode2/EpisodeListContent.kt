/*
 * Produces the episode rows of a lazy list: an instance is itself a LazyListScope extension, so
 * passing it where a list body is expected adds its items, each keyed by ListItemKeyMapper, typed
 * by baseItemsContentType, and drawn by a fresh EpisodeItemContent.
 */
package app.episode2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.focus.FocusRequester

/**
 * Every constructor value is forwarded unchanged to each EpisodeItemContent.
 */
class EpisodeListContent(
    private val series: series.common.ContentState.SuccessState,
    private val episodes: List<BaseEpisodesItem>,
    private val seriesId: String,
    private val headerContent: LazyListScope.() -> Unit,
    private val itemContent: (BaseEpisodesItem) -> Unit,
    private val footerContent: LazyListScope.() -> Unit,
    private val focusProperties: FocusRequester,
    private val showFocusFrame: Boolean,

    ) : LazyListScope.() ->  Unit {
    /**
     * Emits one lazy item per entry in series.episodes, not per entry in the episodes parameter.
     */
    override fun invoke(lazyScope: LazyListScope) {
        with(lazyScope) {
            // Count, key and contentType all index this same list, so their indices stay aligned.
            val localEpisodes = series.episodes
            // Built once per invoke and reused for every key lookup.
            val mapper = ListItemKeyMapper(series)
            // Compose requires keys to be unique within the list.
            items(
                count = localEpisodes.size,
                key = { index ->
                    mapper(index, localEpisodes)
                },
                contentType = { index ->
                    localEpisodes[index].baseItemsContentType()
                },
                itemContent = { item ->
                    EpisodeItemContent(
                        localEpisodes,
                        episodes,
                        series,
                        seriesId,
                        headerContent,
                        itemContent,
                        footerContent,
                        focusProperties,
                        showFocusFrame
                    )(item)
                }
            )
        }
    }
}
