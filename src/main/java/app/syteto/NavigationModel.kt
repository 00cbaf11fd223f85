/*
 * Extension functions reading a PageNavigationModel, where only a Frontpage draws on its
 * logoAnimationType and other pages give fixed values. Each when is an exhaustive expression, so a
 * new subtype won't compile until it's handled here.
 */
package app.syteto

import no.renrolor.tv.core.common.navigation.model.LogoAnimationType
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel

/**
 * A frontpage returns its own animation type, and each other case gets a new NoAnimation.
 */
fun PageNavigationModel.toNavigationPage(): LogoAnimationType {
    return when (this) {
        is PageNavigationModel.CategoriesOverview -> LogoAnimationType.NoAnimation()
        is PageNavigationModel.Frontpage -> this.logoAnimationType
        is PageNavigationModel.Page -> LogoAnimationType.NoAnimation()
    }
}

/**
 * Only a frontpage can be locked, and only when its animation type's showBranoTecAtEnd is true.
 */
fun PageNavigationModel.isPageLocked(): Boolean {
    return when (this) {
        is PageNavigationModel.CategoriesOverview -> false
        is PageNavigationModel.Frontpage -> this.logoAnimationType.showBranoTecAtEnd
        is PageNavigationModel.Page -> false
    }
}

/**
 * A title exists only for a frontpage whose animation is NoAnimation, and that animation's message
 * becomes the title; all other cases give null.
 */
fun PageNavigationModel.getTitle(): String? = when (this) {
    is PageNavigationModel.Frontpage -> when (val animationType = logoAnimationType) {
        is LogoAnimationType.NavigateToTargetFragmentAsAdult -> null
        is LogoAnimationType.NavigateToTargetFragmentAsChild -> null
        is LogoAnimationType.NoAnimation -> animationType.message
    }

    is PageNavigationModel.CategoriesOverview -> null
    is PageNavigationModel.Page -> null
}
