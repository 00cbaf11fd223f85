/*
 * Sealed, serializable page requests accepted by both mobile and TV screens: two singletons
 * without arguments, and one titled page reference.
 */
package no.renrolor.tv.core.common.navigation.screenrequest

import kotlinx.serialization.Serializable
import pages.PageReference

@Serializable
sealed interface PageNavigationRequest : ScreenRequestMobile, ScreenRequestTv {
    @Serializable
    object Frontpage : PageNavigationRequest

    @Serializable
    object CategoriesOverview : PageNavigationRequest

    @Serializable
    data class Page(
        val title: String,
        val page: PageReference,
    ) : PageNavigationRequest
}
