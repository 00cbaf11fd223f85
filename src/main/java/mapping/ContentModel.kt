package mapping

import content.ContentItem

/**
 * The model built from one content item.
 */
class ContentModel(val item: ContentItem)

fun toContentModel(item: ContentItem): ContentModel = ContentModel(item)
