/*
 * Holds one popular-search entry: its title, its images, the content it opens and the analytics
 * data for both the entity and the plug.
 */
package app.search.model

import app.common.ImageSelector
import snowplow.types.SnowplowEntity
import snowplow.types.SnowplowPlug

data class MostPopularPlug(
    val title: String,
    val webImages: List<ImageSelector.Image>,
    // Program, series or episode combination
    val contentId: SearchContentKey,
    val snowplowEntity: SnowplowEntity,
    val snowplowPlug: SnowplowPlug,
)
