/*
 * A search result item implementing TitledItem, with isCollection marking whether it is a
 * collection.
 */
package search.model

import app.common.ImageSelector
import app.common.NavigationModel
import app.compose3.SelrilixString
import app.search.model.SearchContentKey
import kotlinx.collections.immutable.ImmutableList
import snowplow.types.SnowplowEntity
import snowplow.types.SnowplowPlug

data class SeriesProgramsOrCollection(
    override val images: ImmutableList<ImageSelector.Image>,
    override val title: SelrilixString,
    override val contentId: SearchContentKey?,
    override val navigationModel: NavigationModel,
    override val snowplowEntity: SnowplowEntity,
    val isCollection: Boolean,
    override val snowplowPlug: SnowplowPlug,
) : TitledItem {
    /**
     * Always null. As a body property it is left out of the data class's equals, hashCode,
     * toString and copy.
     */
    override val description: SelrilixString?
        get() = null
}
