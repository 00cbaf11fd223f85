package no.renrolor.tv.library.pages

import epg.PageIdentifier

import no.renrolor.tv.core.common.navigation.model.PageNavigationModel

import app.region.PreferencesHolder

val categoriesPageIdentifier = PageIdentifier(PageIdentifier.Id.from("categories"))

fun PageNavigationModel.resolvePageIdentifier(frontPageStorage: PreferencesHolder): PageIdentifier =
    when (this) {
        is PageNavigationModel.Page -> pageIdentifier
        is PageNavigationModel.CategoriesOverview -> categoriesPageIdentifier
        is PageNavigationModel.Frontpage -> {
            // valueOf throws IllegalArgumentException if the stored string names no FrontPageType.
            // The !! relies on the REGULAR_FRONTPAGE default being returned when the key is
            // absent.
            FrontPageType
                .valueOf(
                    frontPageStorage.preferences.getString(
                        frontPageStorage.context.getString(R.string.pref_key_front_page_overwrite),
                        FrontPageType.REGULAR_FRONTPAGE.name,
                    )!!,
                )
                .pageIdentifier
        }
    }
