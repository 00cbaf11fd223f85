/*
 * Fetches the category overview for the active profile's content group and turns it into a section
 * plug, caching each successful response per profile. When the fetch fails for any reason other
 * than cancellation, the error is logged and the last cached response for the same profile is used
 * instead, or a section holding only the placeholder's id, explanation and title.
 */
package app.page.mapping

import pages.models.PlugSection
import kotlin.coroutines.cancellation.CancellationException
import app.profile.data.ActiveProfile
import kotlinx.collections.immutable.persistentListOf
import app.section.SectionPlug
import logging.Logger

internal class CategoryOverviewFlowLambda(
    val provider: CategoryOverviewProvider,
    val source: ActiveProfile?,
    val placeholder: PlugSection,
) {
    suspend operator fun invoke(): SectionPlug {
        val section =
            try {
                provider.pagesApi.getAllPages(source?.contentGroup?.value)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger.error(
                    throwable = e,
                    message = "Unable to fetch personalised section for section with placeholder \"${placeholder.content.placeholder}\"",
                )
                // Falls back to the last cached section for this profile, and to a section with
                // only the title when none exists yet.
                return provider.sectionCache[CategoryOverviewProvider.ProfileIdKey(source)]
                    ?.let { CategoryOverviewProvider.buildCategorySection(placeholder, it) }
                    ?: SectionPlug.Value(placeholder.sectionId, placeholder.explanation, null, persistentListOf(), placeholder.title)
            }
        provider.sectionCache[CategoryOverviewProvider.ProfileIdKey(source)] = section
        return CategoryOverviewProvider.buildCategorySection(placeholder, section)
    }
}
