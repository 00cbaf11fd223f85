package deeplink

import app.episode.item.NavigationTarget

class ShareLinkRepository(
    private val shareLinksService: ShareLinksService
) {

    /**
     * Fetches the share link for a relative path and converts the response into a navigation
     * target.
     */
    suspend fun getShareLink(path: String): NavigationTarget {
        val shareLinks = shareLinksService.getShareLink(path = path)
        return NavigationTarget.ShareLinkParser.fromShareLink(shareLinks)
    }
}
