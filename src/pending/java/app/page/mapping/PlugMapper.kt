package app.page.mapping

import app.common.ImageSelector
import app.navigation.Destination
import app.navigation.legacy.PageNavigation
import app.plug.Navigation
import app.section.TopSection
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import pages.models.PageRequest

internal object PlugMapper {
    fun PageRequest.toPlugDto(title: String?, showBackButton: Boolean): TopSection? {
        val headerImages = topImages?.let { headerImages ->
            TopSection.Image2(
                portrait = headerImages.square
                    ?.run { webImages.map { ImageSelector.Image2(it.url, it.width) }.toPersistentList() }
                    ?: persistentListOf(),
                landscape = headerImages.landscape
                    ?.run { webImages.map { ImageSelector.Image2(it.url, it.width) }.toPersistentList() }
                    ?: persistentListOf(),
            )
        }

        val rawTitle = if (title.isNullOrBlank()) {
            null
        } else if (headerImages != null) {
            title.takeIf { titleVisible == false }
        } else {
            title
        }

        val topButton = backButton
            ?.takeIf { (showBackButton || headerImages != null) }
            ?.run {
                TopSection.Button2(
                    navigation = Navigation.AppNavigation(
                        Destination.Page(
                            PageNavigation(
                                navigationId = pageId,
                                subpageId = null,
                            ),
                        ),
                    ),
                    text = this.title,
                )
            }

        val buttons = buttons.map { button ->
            TopSection.Button2(
                navigation = Navigation.AppNavigation(
                    Destination.Page(
                        PageNavigation(
                            navigationId = button.navigationId,
                            subpageId = button.subpageId,
                        ),
                    ),
                ),
                text = button.text,
            )
        }.toPersistentList()

        val plugDto = TopSection(
            title = rawTitle,
            images = headerImages,
            button = topButton,
            buttons = buttons,
        )

        // Returns null when nothing would be drawn: no title, button, images or buttons.
        return if (
            plugDto.title == null &&
            plugDto.button == null &&
            plugDto.images == null &&
            plugDto.buttons.isEmpty()
        ) {
            null
        } else {
            plugDto
        }
    }
}
