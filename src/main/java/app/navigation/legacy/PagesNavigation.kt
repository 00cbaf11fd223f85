/*
 * Legacy page navigation models for the front page, the categories overview and HAL-linked pages,
 * each mapped to a PageNavigationModel. The sealed hierarchy makes the when in
 * createNavigationModel exhaustive, so a new subtype needs a branch there. PageNavigation turns
 * its link path back into a PageIdentifier, and its second constructor builds that path from one,
 * so the two round-trip.
 */
package app.navigation.legacy

import android.os.Parcelable
import app.common.NavigationModel
import epg.PageIdentifier
import kotlinx.parcelize.Parcelize
import logging.reportNonFatal
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.logging.NonFatal
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel
import logging.Logger

sealed class PagesNavigation constructor(navigationType: NavigationType) : NavigationModel(navigationType) {
    override fun createNavigationModel(): PageNavigationModel = when (this) {
        is FrontpageNavigation -> {
            // The front page never animates the logo here; showBranoTec only sets the
            // showBranoTecAtEnd flag.
            PageNavigationModel.Frontpage(LogoAnimationType.NoAnimation(showBranoTecAtEnd = showBranoTec))
        }

        is CategoriesOverviewNavigation -> PageNavigationModel.CategoriesOverview
        is PageNavigation -> {
            val halLink = this.halLink
            // A null href throws IllegalArgumentException; the leading /tv/pages/ or /v4/pages/ is
            // removed, so "/v4/pages/sport/football" becomes "sport/football" and splits into
            // ["sport", "football"].
            val pathAsString = requireNotNull(halLink.href)
                .removePrefix("/tv/pages/")
                .removePrefix("/v4/pages/")
            val parts = pathAsString.split("/")

            val pageIdentifier = when {
                // Extra segments are reported as non-fatal and ignored, so "a/b/c" still gives
                // pageId "a" and subpageId "b"; a single segment gives a null subpageId.
                parts.size > 2 -> {
                    reportNonFatal("Got page HAL link with more elements than expected", halLink.toString(), null)
                    PageIdentifier(pageId = parts.first(), subpageId = parts.getOrNull(1))
                }
                parts.isEmpty() -> {
                    Logger.report(NonFatal("Got page HAL link with less elements than expected", halLink.toString(), null))
                    PageIdentifier("frontpage", null)
                }
                else -> PageIdentifier(pageId = parts.first(), subpageId = parts.getOrNull(1))
            }

            PageNavigationModel.Page(pageTitle, pageIdentifier)
        }
    }

    // A page model is a TV model too: the Compose TV flow and the phone open the same page routes.
    override fun createTvNavigationModel(): PageNavigationModel = createNavigationModel()

    @Parcelize
    data class PageNavigation(val pageTitle: String, val halLink: SimpleLinkDto) :
        PagesNavigation(navigationType = NavigationType.PAGE), Parcelable {
        // Builds the /v4/pages/ link with an empty title, so pageId "sport" with no subpage gives
        // "/v4/pages/sport".
        constructor(pageIdentifier: PageIdentifier) : this(
            pageTitle = "",
            halLink = when {
                pageIdentifier.subpageId != null -> SimpleLinkDto("/v4/pages/${pageIdentifier.pageId}/${pageIdentifier.subpageId}")
                else -> SimpleLinkDto("/v4/pages/${pageIdentifier.pageId}")
            }
        )

        override fun toString(): String = "Page(pageTitle=$pageTitle, halLink=$halLink)"
    }

    @Parcelize
    data class FrontpageNavigation(val showBranoTec: Boolean = false) : PagesNavigation(navigationType = NavigationType.FRONT_PAGE), Parcelable {
        override fun toString(): String = "Frontpage(showBranoTec=$showBranoTec)"
    }

    @Parcelize
    object CategoriesOverviewNavigation : PagesNavigation(navigationType = NavigationType.CATEGORIES_PAGE), Parcelable {
        /**
         * Equality is by type rather than identity, with a fixed hashCode to match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is CategoriesOverviewNavigation
        }

        override fun hashCode(): Int = -251275285

        override fun toString(): String = "CategoriesOverview"
    }
}
