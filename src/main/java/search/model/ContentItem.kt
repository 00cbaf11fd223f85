/*
 * Declares the navigation target, optional analytics entity and plug, and optional content key
 * that each search result item exposes.
 */
package search.model

import app.common.NavigationModel
import app.search.model.SearchContentKey
import snowplow.types.SnowplowEntity
import snowplow.types.SnowplowPlug

interface ContentItem {
    val navigationModel:NavigationModel
    val snowplowEntity: SnowplowEntity?
    val contentId:SearchContentKey?
    val snowplowPlug: SnowplowPlug?
}
