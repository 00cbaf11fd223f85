/*
 * Builds and rewrites link objects so they point at routes under /tv/catalog, the old catalog,
 * with a null id or a null link mapped to SimpleLinkDto.EMPTY.
 */
package app.navigation.legacy

import android.webkit.URLUtil
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.toSlug

/** Links into the old catalog. */
object CatalogLinks {
    fun seriesLink(id: String?): SimpleLinkDto {
        if (id == null) return SimpleLinkDto.EMPTY
        return SimpleLinkDto("/tv/catalog/series/$id")
    }

    /**
     * The checks run in order: an href already under /tv/catalog is returned as is, an empty link
     * becomes EMPTY, a valid absolute URL is reduced to its slug, and any other href gets the
     * prefix, so "/x/y" becomes "/tv/catalog/x/y".
     */
    fun normalizeLink(link: SimpleLinkDto?): SimpleLinkDto {
        return link?.run {
            if (href?.startsWith("/tv/catalog") == true) this
            else if (this.isEmpty) SimpleLinkDto.EMPTY
            else if (URLUtil.isValidUrl(this.href)) {
                val slug = this.toSlug()
                // Always sending to series page
                seriesLink(slug)
            } else SimpleLinkDto("/tv/catalog" + this.href)
        } ?: SimpleLinkDto.EMPTY
    }

    fun createProgramLink(id: String?): SimpleLinkDto {
        if (id == null) return SimpleLinkDto.EMPTY
        return SimpleLinkDto("/tv/catalog/programs/$id")
    }

    fun seasonLink(seriesId: String, seasonId: String): SimpleLinkDto {
        /* Extra material from legacy catalog accessed via seasons */
        return if (seasonId.contains("ekstramateriale")) {
            SimpleLinkDto("/tv/catalog/series/$seriesId/extramaterial")
        } else {
            SimpleLinkDto("/tv/catalog/series/$seriesId/seasons/$seasonId")
        }
    }
}
