package app.page.mapping

import app.plug.Navigation
import pages.models.PageSection
import pages.models.PlugSection
import epg.PageIdentifier
import app.common.ImageSelector
import java.util.concurrent.ConcurrentHashMap
import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.persistentListOf
import app.navigation.legacy.PagesNavigation
import no.renrolor.tv.feature.pages.network.PagesApi
import app.profile.data.Profile
import app.section.SectionPlug
import tracking.SnowplowPlug
import logging.reportNonFatal

/**
 * Holds the API and a per-profile cache of category overviews.
 */
internal class CategoryOverviewProvider(val pagesApi: PagesApi) {
    /**
     * Cache key comparing only the profile id; a null profile and a profile with a null id map to
     * the same key.
     */
    class ProfileIdKey(activeProfile: Profile?) {
        val profileId: String? = activeProfile?.id

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProfileIdKey) return false
            return profileId == other.profileId
        }

        /**
         * Must agree with equals: two keys with the same id give the same hash, and a null id
         * hashes to 0.
         */
        override fun hashCode(): Int = profileId?.hashCode() ?: 0

        override fun toString(): String = "ProfileIdKey(profileId=$profileId)"
    }

    /** Last fetched overview per profile, used as fallback when a later fetch fails. */
    val sectionCache = ConcurrentHashMap<ProfileIdKey, PageSection>()

    companion object {
        fun buildCategorySection(
            placeholder: PlugSection,
            section: PageSection,
        ): SectionPlug.CategoryOverview {
            // Only categories with a mainCategory become candidates; the rest are dropped here.
            val mainCategoryCandidates =
                section.categories.mapNotNull { category ->
                    category.mainCategory?.let { mainCategory ->
                        SectionPlug.MainCategory(
                            title = category.title,
                            pageLink = Navigation.Navigate(PagesNavigation.Page(PageIdentifier(category.pageId, null))),
                            imageSelector =
                                persistentListOf<ImageSelector.Size>().mutate { sizes ->
                                    for (image in mainCategory.image.sizes) {
                                        sizes.add(ImageSelector.Size(image.url, image.width))
                                    }
                                },
                        )
                    }
                }
            // Exactly two main categories are shown side by side
            val mainCategories =
                if (mainCategoryCandidates.isNotEmpty()) {
                    // Any count other than two is logged and main categories are dropped entirely
                    // rather than shown partially.
                    if (mainCategoryCandidates.size == 2) {
                        mainCategoryCandidates[0] to mainCategoryCandidates[1]
                    } else {
                        reportNonFatal(
                            message = "Did find unexpected amount of main category items",
                            params = mainCategoryCandidates.size.toString(),
                        )
                        null
                    }
                } else {
                    null
                }

            return SectionPlug.CategoryOverview(
                title = placeholder.title,
                subtitle = placeholder.subtitle,
                mainCategories = mainCategories,
                cards =
                    persistentListOf<SectionPlug.Category>().mutate { cards ->
                        for (category in section.categories) {
                            // Main categories are left out of the cards only when they are shown
                            // as the pair; otherwise every category, main ones included, appears
                            // as a card.
                            if (mainCategories != null && category.mainCategory != null) continue

                            cards.add(
                                SectionPlug.Category(
                                    title = category.title,
                                    pageLink = Navigation.Navigate(PagesNavigation.Page(PageIdentifier(category.pageId, null))),
                                    snowplowPlug =
                                        when (category.icon) {
                                            PageSection.Icon.Synstolk -> SnowplowPlug.Synstolk
                                            PageSection.Icon.Tegnspraak -> SnowplowPlug.Tegnspraak
                                            // Categories without an icon get no tracking plug.
                                            null -> null
                                        },
                                ),
                            )
                        }
                    },
                color = placeholder.content.color,
            )
        }
    }
}
