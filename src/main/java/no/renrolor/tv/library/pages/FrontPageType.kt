/*
 * Lists the selectable front page variants, each tied to the page id string it loads.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep

import epg.PageIdentifier

/**
 * Keeping the enum names matters because the resolver rebuilds a value from a stored name with
 * valueOf.
 */
@Keep
enum class FrontPageType(private val pageId: String) {
    REGULAR_FRONTPAGE("frontpage"),
    ALL_PLUG_TYPES("test-page"),
    LIVE_PLUGS("static-test-page"),
    GRID("grid-test-page"),
    HERO_TEST_PAGE("test-page-hero"),
    CINEMATIC_TEST_PAGE("cinematic-test-page"),
    ;

    val pageIdentifier
        get() =
            PageIdentifier(pageId, null)

    companion object
}
