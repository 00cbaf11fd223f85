package app.search.model

import app.images.WebImages
import snowplow.types.SnowplowEntity
import snowplow.types.SnowplowPlug

/**
 * Carries both analytics payloads so a tap can be tracked without looking the content up again.
 */
data class MostPopularPlug(
    val title: String,
    val webImages: WebImages,
    // Program, series or episode combination
    val contentId: SearchContentKey,
    val snowplowEntity: SnowplowEntity,
    val snowplowPlug: SnowplowPlug,
)
