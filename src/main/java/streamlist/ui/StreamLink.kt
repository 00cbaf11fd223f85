/*
 * Holds one stream list row: an optional title, a URL and its link.
 */
package streamlist.ui

import no.renrolor.tv.core.common.SimpleLinkDto

class StreamLink(
    val title: String?,
    val url: String,
    val link: SimpleLinkDto
)
