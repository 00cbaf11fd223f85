/*
 * Turns a navigation model into the PageIdentifier to load. Plain pages carry their own
 * identifier, and the categories overview uses a shared constant. The front page reads a stored
 * override from shared preferences, so a debug setting can swap in a test page.
 */
package no.renrolor.tv.library.pages

import epg.PageIdentifier

import no.renrolor.tv.core.common.navigation.model.PageNavigationModel

import debugmenu.SharedPreferencesHolder

val categoriesPageIdentifier = PageIdentifier("categories", null)

fun PageNavigationModel.resolvePageIdentifier(frontPageStorage: SharedPreferencesHolder): PageIdentifier =
    when (this) {
        is PageNavigationModel.Page -> page
        is PageNavigationModel.CategoriesOverview -> categoriesPageIdentifier
        is PageNavigationModel.Frontpage -> {
            // If the key is absent, the default REGULAR_FRONTPAGE name is used. A stored string
            // must match an enum name exactly, or valueOf throws IllegalArgumentException.
            FrontPageType
                .valueOf(
                    frontPageStorage.sharedPreferences.getString(
                        frontPageStorage.context.getString(R.string.pref_key_front_page_overwrite),
                        FrontPageType.REGULAR_FRONTPAGE.name,
                    )!!,
                )
                .pageIdentifier
        }
    }
