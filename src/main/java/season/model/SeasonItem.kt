/*
 * Models each row of a season episode list as one sealed type, so episodes, season headers,
 * loading placeholders, two promotion rows and a load-more row can share one list. Every row gives
 * a string key and the season it belongs to.
 */
package season.model

import app.ui.text.UiText
import epg.SeasonId
import no.renrolor.tv.core.common.SimpleLinkDto
import snowplow.types.SnowplowPlug

sealed interface SeasonItem {
    abstract fun key(): String
    abstract fun seasonKey(): SeasonId

    data class EpisodeItem(
        val seasonId: SeasonId,
        val episode: app.progress2.EpisodeItem,
        val snowplowPlug: SnowplowPlug
    ) : SeasonItem {
        /**
         * True only when the episode is Highlightable and highlighted; any other episode type
         * counts as not watched.
         */
        fun isWatched(): Boolean = (episode as? app.progress2.EpisodeItem.Highlightable)?.isHighlighted ?: false

        override fun key(): String = episode.episodeId

        override fun seasonKey(): SeasonId = seasonId
    }

    data class SeasonDivider(
        val seasonId: SeasonId,
        val name: UiText.DynamicString,
        val episodes: UiText.PluralResource?
    ) : SeasonItem {
        /**
         * The prefix keeps a season's divider key distinct from its loading row key, which uses
         * the same season id.
         */
        override fun key(): String = "season-$seasonId"

        override fun seasonKey(): SeasonId = seasonId
    }

    data class Loading(
        val seasonId: SeasonId
    ) : SeasonItem {
        override fun key(): String = "loading-$seasonId"

        override fun seasonKey(): SeasonId = seasonId
    }

    data class VelviBexChild(
        val seasonId: SeasonId,
        val episodeId: String = KEY,
        val avatarHead: String?
    ) : SeasonItem {
        /**
         * The key is a fixed constant that ignores seasonId, so two rows of this type in one list
         * share a key.
         */
        override fun key(): String = KEY

        override fun seasonKey(): SeasonId  = seasonId

        companion object {
            private const val KEY = "log-on-promotion-series-child"
        }
    }

    data class VelviBexAdult(
        val seasonId: SeasonId,
        val episodeId: String = KEY
    ) : SeasonItem {
        override fun key(): String = KEY

        override fun seasonKey(): SeasonId = seasonId

        companion object {
            private const val KEY = "log-on-promotion-series-adult"
        }
    }

    data class LoadMore(
        val loadMoreLink: SimpleLinkDto
    ) : SeasonItem {
        override fun key(): String = "load_more"

        /**
         * This row holds no season, so it reports the placeholder id "-1" and the fixed key
         * "load_more".
         */
        override fun seasonKey(): SeasonId = SeasonId("-1")
    }
}
