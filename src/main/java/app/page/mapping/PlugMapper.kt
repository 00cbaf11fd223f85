/*
 * Builds a page's top section from a page request, or returns null when there is nothing to show.
 * Square and landscape header images become portrait and landscape URL and width lists, and a
 * missing variant gives an empty list. The title, back button and page buttons each follow rules
 * that depend on whether header images exist.
 */
package app.page.mapping

import app.common.ImageSelector
import app.navigation.legacy.PagesNavigation
import epg.PageIdentifier
import app.plug.Navigation
import app.section.TopSection
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import pages.models.PageRequest

internal object PlugMapper {
    fun PageRequest.toPlugDto(title: String?, showBackButton: Boolean): TopSection? {
        val headerImages = topImages?.let { headerImages ->
            TopSection.Image(
                portrait = headerImages.square
                    ?.run { webImages.map { ImageSelector.Image(it.url, it.width) }.toPersistentList() }
                    ?: persistentListOf(),
                landscape = headerImages.landscape
                    ?.run { webImages.map { ImageSelector.Image(it.url, it.width) }.toPersistentList() }
                    ?: persistentListOf(),
            )
        }

        // A blank title is dropped. With header images, the title is kept only when titleVisible
        // is exactly false, so a null titleVisible also hides it. Without images, the title is
        // kept as given.
        val rawTitle = if (title.isNullOrBlank()) {
            null
        } else if (headerImages != null) {
            title.takeIf { titleVisible == false }
        } else {
            title
        }

        // The back button survives when the caller asks for it or a header image exists, and it
        // navigates to its page with no subpage.
        val topButton = backButton
            ?.takeIf { (showBackButton || headerImages != null) }
            ?.run {
                TopSection.Button(
                    navigation = Navigation.AppNavigation(
                        PagesNavigation.PageNavigation(
                            PageIdentifier(
                                pageId = pageId.id,
                                subpageId = null,
                            ),
                        ),
                    ),
                    title = this.title,
                )
            }

        // Unlike the back button, each page button carries its subpage id.
        val buttons = buttons.map { button ->
            TopSection.Button(
                navigation = Navigation.AppNavigation(
                    PagesNavigation.PageNavigation(
                        PageIdentifier(
                            pageId = button.pageId.id,
                            subpageId = button.subpageId.id,
                        ),
                    ),
                ),
                title = button.title,
            )
        }.toPersistentList()

        val plugDto = TopSection(
            title = rawTitle,
            image = headerImages,
            backButton = topButton,
            buttons = buttons,
        )

        // Null only when all four parts are empty, for example a blank title, no images, no back
        // button and no buttons.
        return if (
            plugDto.title == null &&
            plugDto.backButton == null &&
            plugDto.image == null &&
            plugDto.buttons.isEmpty()
        ) {
            null
        } else {
            plugDto
        }
    }
}
