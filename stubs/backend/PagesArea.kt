// Stand-in for the app's backend: the categories overview page (GET /v4.5/pages/categories), whose one
// section the app fills itself from the list of category pages (GET /v4.5/pages, BackendServer.kt).
package backend

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/** The pages that the catalog does not list itself: the categories overview. */
class PagesArea(private val catalog: Catalog) : Area {
    override fun answer(call: Call): Reply? {
        val seg = call.seg
        if (call.method != "GET" || seg.size != 3 || seg[0] != "v4.5" || seg[2] != CATEGORIES) return null
        if (seg[1] != "pages" && seg[1] != "personalised-pages") return null
        // A catalog without category pages has no overview to offer.
        if (catalog.pages.none { it.str("id") != FRONT_PAGE }) return Reply.notFound("page $CATEGORIES")
        return Reply.json(categoriesPage(personalised = seg[1] == "personalised-pages"))
    }

    /**
     * The overview: one placeholder section ("categoryOverview") that the app fills from the category
     * list (the catalog's pages other than the front page).
     */
    private fun categoriesPage(personalised: Boolean) = buildJsonObject {
        put("id", CATEGORIES)
        put("type", "default")
        put("title", TITLE)
        put("pageName", TITLE)
        put("titleVisible", true)
        put("personalised", personalised)
        putJsonObject("analytics") {
            put("pageName", TITLE); put("pageId", CATEGORIES); put("source", "catalog"); put("kind", "categories")
        }
        putJsonArray("buttons") {}
        putJsonArray("sections") {
            add(buildJsonObject {
                put("type", "placeholder")
                put("sectionId", "$CATEGORIES-overview")
                put("title", TITLE)
                putJsonObject("content") { put("placeholder", "categoryOverview") }
            })
        }
    }

    companion object {
        const val CATEGORIES = "categories"
        /** The front page is a page of the catalog but no category. */
        const val FRONT_PAGE = "frontpage"
        const val TITLE = "Categories"
    }
}
