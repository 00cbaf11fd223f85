/*
 * Lists selectable front page variants, each holding the link path it loads, and restores the
 * chosen variant from shared preferences.
 */
package no.renrolor.tv.storage

import androidx.annotation.Keep
import fz.FrontPageStorage
import no.renrolor.tv.R
import no.renrolor.tv.core.common.SimpleLinkDto

@Keep
enum class FrontPageType(val value: SimpleLinkDto) {
    REGULAR_FRONTPAGE(SimpleLinkDto("/tv/pages/frontpage")),
    ALL_PLUG_TYPES(SimpleLinkDto("/tv/pages/test-page")),
    LIVE_PLUGS(SimpleLinkDto("/tv/pages/static-test-page")),
    GRID(SimpleLinkDto("/tv/pages/grid-test-page")),
    CINEMATIC_TEST_PAGE(SimpleLinkDto("/tv/pages/cinematic-test-page"));

    companion object {
        fun load(frontPageStorage: FrontPageStorage): SimpleLinkDto {
            val frontPageKey = frontPageStorage.context.getString(R.string.frontpage_key)
            // An unset key falls back to REGULAR_FRONTPAGE's name; valueOf throws
            // IllegalArgumentException if the stored name matches no constant.
            val value = frontPageStorage.sharedPreferences.getString(frontPageKey, REGULAR_FRONTPAGE.name)!!
            return valueOf(value).value
        }
    }
}
