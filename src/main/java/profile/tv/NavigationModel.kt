/*
 * Rebuilds front-page and slide-menu-home navigation models so they carry the given startup-mode
 * flag, and returns every other model unchanged.
 */
package profile.tv

import app.common.NavigationModel
import app.navigation.legacy.PagesNavigation
import app.navigation.legacy.SlideMenuNavigationModelLegacy
import no.renrolor.tv.core.common.NavigationType

fun adaptNavigationModel(nav: NavigationModel, isInStartupMode: Boolean): NavigationModel = when {
    nav is PagesNavigation.FrontpageNavigation -> PagesNavigation.FrontpageNavigation(
        isInStartupMode
    )

    // Only SLIDE_MENU_HOME is rebuilt, keeping its type and animation flag, while other slide-menu
    // models pass through as they are.
    nav is SlideMenuNavigationModelLegacy && nav.navigationType === NavigationType.SLIDE_MENU_HOME -> {
        SlideMenuNavigationModelLegacy(nav.navigationType, nav.forceSlideFromBottomAnimation, isInStartupMode)
    }

    else -> nav
}
