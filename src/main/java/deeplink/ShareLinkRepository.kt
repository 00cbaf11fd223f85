/*
 * Fetches share links for a path from ShareLinksApi and parses them into a NavigationTarget.
 */
package deeplink

import app.episode.item.NavigationTarget

class ShareLinkRepository(
    private val shareLinksService: ShareLinksApi
) {

    suspend fun getShareLink(path: String): NavigationTarget {
        val shareLinks = shareLinksService.fetchShareLinks(programLink = path)
        return NavigationTarget.ShareLinkParser.fromShareLink(shareLinks)
    }
}
