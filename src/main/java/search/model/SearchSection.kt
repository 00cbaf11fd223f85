/*
 * Models the rows and row entries of the TV search screen. A Content row carries its plugs and a
 * Kind; each plug is either a loaded Item, which also serves as a ContentItem, or a Placeholder.
 */
package search.model

import app.common.ImageSelector
import app.common.NavigationModel
import app.search.model.SearchContentKey
import kotlinx.collections.immutable.ImmutableList
import snowplow.types.SnowplowEntity
import snowplow.types.SnowplowPlug

/**
 * One entry in a search section row: a loaded item or a loading placeholder.
 */
sealed interface SearchPlug {
    /**
     * Tracking data for the plug; a placeholder never has any.
     */
    val snowplowPlug: SnowplowPlug?
}

/**
 * One row of the TV search screen.
 */
sealed interface SearchSection {

    enum class Kind { Loading, Recent, Popular, Episodes, SeriesOrPrograms }

    data class Content(
        val id: String,
        val title: String?,
        val plugs: ImmutableList<SearchPlug>,
        val kind: Kind,
    ) : SearchSection

    data class Item(
        val id: String,
        override val navigationModel: NavigationModel,
        override val snowplowEntity: SnowplowEntity?,
        override val contentId: SearchContentKey?,
        val title: String,
        val webImages: ImmutableList<ImageSelector.Image>,
        val subTitle: String,
        val isCollection: Boolean,
        override val snowplowPlug: SnowplowPlug?,
    ) : SearchPlug, ContentItem

    /**
     * Placeholders differ only by index, so two placeholders with the same index are equal.
     */
    data class Placeholder(val index: Int) : SearchPlug {
        override val snowplowPlug: SnowplowPlug? get() = null
    }
}
