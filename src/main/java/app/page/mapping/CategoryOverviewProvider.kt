/*
 * Turns a pages response into a category section: pages that carry a main category become image
 * plugs, and the rest become plain category plugs with an optional accessibility marker. The
 * provider holds the pages API and a per-profile cache of raw responses, which callers write after
 * each successful fetch and read when a later fetch fails. Cache keys compare only the profile id,
 * so every key built from a null profile, or from a profile with a null id, shares one entry.
 */
package app.page.mapping

import app.plug.Navigation
import models.PagesResponse
import pages.models.PlugSection
import epg.PageIdentifier
import app.common.ImageSelector
import java.util.concurrent.ConcurrentHashMap
import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.persistentListOf
import app.navigation.legacy.PagesNavigation
import liveoverlay.SpecialCase
import no.renrolor.tv.feature.pages.network.PagesApi
import app.profile.data.Profile
import app.section.SectionPlug
import logging.reportNonFatal

internal class CategoryOverviewProvider(val pagesApi: PagesApi) {
    /**
     * Only the id is captured, so the key keeps no reference to the profile object itself.
     */
    class ProfileIdKey(activeProfile: Profile?) {
        val profileId: String? = activeProfile?.profileId

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProfileIdKey) return false
            return profileId == other.profileId
        }

        override fun hashCode(): Int = profileId?.hashCode() ?: 0

        override fun toString(): String = "ProfileIdKey(profileId=$profileId)"
    }

    /** Last fetched overview per profile, used as fallback when a later fetch fails. */
    val sectionCache = ConcurrentHashMap<ProfileIdKey, PagesResponse>()

    companion object {
        fun buildCategorySection(
            placeholder: PlugSection,
            section: PagesResponse,
        ): SectionPlug.Value {
            // Pages without a main category are dropped here; each kept page keeps its title and
            // links to its own page id.
            val mainCategoryCandidates =
                section.pages.mapNotNull { category ->
                    category.mainCategory?.let { mainCategory ->
                        SectionPlug.MainCategoryPlug(
                            text = category.title,
                            navigation = Navigation.AppNavigation(PagesNavigation.PageNavigation(PageIdentifier(category.id, null))),
                            landscapeImage =
                                persistentListOf<ImageSelector.Image>().mutate { sizes ->
                                    for (image in mainCategory.image.webImages) {
                                        // Every web image is copied in its original order with its
                                        // url and width.
                                        sizes.add(ImageSelector.Image(image.url, image.width))
                                    }
                                },
                        )
                    }
                }
            // Exactly two main categories are shown side by side
            val mainCategories =
                if (mainCategoryCandidates.isNotEmpty()) {
                    if (mainCategoryCandidates.size == 2) {
                        mainCategoryCandidates[0] to mainCategoryCandidates[1]
                    } else {
                        // Any count other than two is reported as non-fatal with the count as the
                        // parameter, and no pair is shown; for example, three main-category pages
                        // give a report with "3" and a null pair.
                        reportNonFatal(
                            message = "Did find unexpected amount of main category items",
                            params = mainCategoryCandidates.size.toString(),
                        )
                        null
                    }
                } else {
                    null
                }

            return SectionPlug.Value(
                sectionId = placeholder.sectionId,
                explanation = placeholder.explanation,
                title = placeholder.title,
                mainCategories = mainCategories,
                remainingCategories =
                    persistentListOf<SectionPlug.CategoryPlug>().mutate { cards ->
                        for (category in section.pages) {
                            // Pages with a main category are skipped only when the pair was built;
                            // if it was not, every page, main-category ones included, lands here.
                            // Example: two main and four plain pages give a pair and four cards,
                            // while three main and four plain pages give no pair and seven cards.
                            if (mainCategories != null && category.mainCategory != null) continue

                            cards.add(
                                SectionPlug.CategoryPlug(
                                    text = category.title,
                                    navigation = Navigation.AppNavigation(PagesNavigation.PageNavigation(PageIdentifier(category.id, null))),
                                    specialCase =
                                        when (category.icon) {
                                            PagesResponse.Icon.Synstolk -> SpecialCase.Synstolk
                                            PagesResponse.Icon.Tegnspraak -> SpecialCase.Tegnspraak
                                            // Categories without an icon are no special case.
                                            null -> null
                                        },
                                ),
                            )
                        }
                    },
            )
        }
    }
}
