/*
 * Describes one recent-search entry, whose analytics entity may be null.
 */
package app.search.model

import app.common.ImageSelector
import snowplow.types.SnowplowEntity

data class RecentSearchModel(val title: String,
                             val webImages: List<ImageSelector.Image>,
                             // Program, series or episode combination
                             val contentId: SearchContentKey,
                             val snowplowEntity: SnowplowEntity?) {
    /**
     * Returns a new instance with only the entity replaced and leaves this one unchanged, the same
     * as copy(snowplowEntity = entity).
     */
    fun withSnowplowEntity(entity: SnowplowEntity): RecentSearchModel {
        return RecentSearchModel(title, webImages, contentId, entity)
    }
}
