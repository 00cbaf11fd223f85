package content

/**
 * An entry of content shown in a list.
 */
interface ContentItem
