package analytics.mapping

import analytics.PlugContent
import search.network.model.PageAnalyticsSnowplow
import search.network.model.PlugAnalyticsSnowplow
import snowplow.types.SnowplowContent
import snowplow.types.SnowplowEntity
import snowplow.types.SnowplowPlug
import snowplow.types.SnowplowPlugContent
import snowplow.types.SnowplowPlugSection

/**
 * The content entity of a plug on a page: the plug's id and kind, with the page's source.
 */
fun PlugAnalyticsSnowplow.toPageAnalytics(page: PageAnalyticsSnowplow): SnowplowContent =
    SnowplowContent(id = id, kind = kind, source = page.source)

/**
 * The plug event of content shown in section [sectionId] ([sectionName]) at [sectionPosition].
 */
fun SnowplowEntity.toSectionEvent(sectionId: String, sectionName: String?, sectionPosition: Int): SnowplowPlug {
    val content = this as? SnowplowContent
    return SnowplowPlug(
        content = SnowplowPlugContent(id = content?.id ?: "", kind = content?.kind, source = content?.source),
        section = SnowplowPlugSection(id = sectionId, index = sectionPosition.toLong(), name = sectionName),
    )
}

/**
 * The content identity stored with a recent search; null for entities that are not content.
 */
val SnowplowEntity.entityId: PlugContent?
    get() = (this as? SnowplowContent)?.let { PlugContent(id = it.id, kind = it.kind, title = null) }
