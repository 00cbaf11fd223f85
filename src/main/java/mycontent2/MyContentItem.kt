/*
 * Defines the sealed set of entries a my-content list can show, and turns a favourite DTO into a
 * displayable Favorite. Each entry has a key for list identity: favourites use their content id,
 * and the single-instance entries use fixed strings. The conversion prefers an embedded program
 * over an embedded series and fills the unused link with the empty link.
 */
package mycontent2

import app.common.ImageSelector
import epg.ContextMenuModel
import app.error.ui.ErrorUiModel
import app.navigation.legacy.CatalogLinks
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.persistentListOf
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.copyLink
import no.renrolor.tv.library.mycontent.FavoriteDto

/**
 * Because the interface is sealed, the key's when covers every subtype without an else branch, and
 * a new subtype will not compile until it gets a key case.
 */
sealed interface MyContentItem {

    /**
     * When built by fromDto, one of programLink and seriesLink comes from the DTO and the other is
     * SimpleLinkDto.EMPTY.
     */
    data class Favorite(
        val programLink: SimpleLinkDto,
        val seriesLink: SimpleLinkDto,
        val myContentId: String,
        val title: String,
        val subtitle: String,
        val images: PersistentList<ImageSelector.Image>,
        val isManualFavorite: Boolean,
        val selrilixUrl: SimpleLinkDto,
        val hasIsNewBadge: Boolean,
        val badgeAccessibilityText: String,
        val contextMenuNavigationModel: ContextMenuModel
    ) : MyContentItem {

        companion object {
            // Builds a favorite from its program, else from its series; null when the DTO embeds neither.
            fun fromDto(dto: FavoriteDto): Favorite? {
                val embedded = dto.embedded
                val id = dto.id
                val selfLink = dto.links.self
                val deleteFavouriteLink = dto.links.deleteFavourite.copyLink()
                val unmarkFavouriteLink = dto.links.unmarkFavourite.copyLink()
                // The match ignores case, so "Manual" or "MANUAL" also counts as a manual
                // favourite, and any other source does not.
                val isManualFavorite = dto.favouriteSource.equals("manual", ignoreCase = true)
                val selrilixUrl = dto.links.selrilix.copyLink()
                // A missing badge yields false and an empty accessibility text rather than null;
                // only the exact type "new" sets the badge.
                val hasIsNewBadge = dto.badge?.type == "new"
                val badgeAccessibilityText = dto.badge?.accessibilityValue ?: ""
                val programs = embedded?.programs
                val series = embedded?.series
                // The program is checked first, so a DTO that embeds both a program and a series
                // becomes a program favourite, and the series is ignored.
                if (programs != null) {
                    val programLink = programs.links.self
                    val title = programs.titles.title ?: ""
                    val subtitle = programs.titles.subtitle ?: ""
                    // mutate builds the persistent list in one batch and keeps the DTO's image
                    // order; no images give an empty list.
                    val images = persistentListOf<ImageSelector.Image>().mutate { list ->
                        for (image in programs.image) {
                            list.add(ImageSelector.Image(image.url, image.width))
                        }
                    }
                    val seriesLink = SimpleLinkDto.EMPTY
                    // The context menu gets the program link in its second slot and an empty
                    // series link in its third; the series branch swaps these, and the rest of the
                    // arguments match.
                    val contextMenuNavigationModel = ContextMenuModel(
                        selfLink,
                        programLink,
                        SimpleLinkDto.EMPTY,
                        title,
                        subtitle,
                        deleteFavouriteLink,
                        isManualFavorite,
                        false,
                        unmarkFavouriteLink,
                        images
                    )
                    return Favorite(
                        programLink = programLink,
                        seriesLink = seriesLink,
                        myContentId = id,
                        title = title,
                        subtitle = subtitle,
                        images = images,
                        isManualFavorite = isManualFavorite,
                        selrilixUrl = selrilixUrl,
                        hasIsNewBadge = hasIsNewBadge,
                        badgeAccessibilityText = badgeAccessibilityText,
                        contextMenuNavigationModel = contextMenuNavigationModel
                    )
                }
                if (series != null) {
                    // Only the series link is passed through CatalogLinks.normalizeLink, while the
                    // program branch keeps its self link unchanged.
                    val seriesLink = CatalogLinks.normalizeLink(series.links.self)
                    val title = series.titles.title ?: ""
                    val subtitle = series.titles.subtitle ?: ""
                    val images = persistentListOf<ImageSelector.Image>().mutate { list ->
                        for (image in series.image) {
                            list.add(ImageSelector.Image(image.url, image.width))
                        }
                    }
                    val programLink = SimpleLinkDto.EMPTY
                    val contextMenuNavigationModel = ContextMenuModel(
                        selfLink,
                        SimpleLinkDto.EMPTY,
                        seriesLink,
                        title,
                        subtitle,
                        deleteFavouriteLink,
                        isManualFavorite,
                        false,
                        unmarkFavouriteLink,
                        images
                    )
                    return Favorite(
                        programLink = programLink,
                        seriesLink = seriesLink,
                        myContentId = id,
                        title = title,
                        subtitle = subtitle,
                        images = images,
                        isManualFavorite = isManualFavorite,
                        selrilixUrl = selrilixUrl,
                        hasIsNewBadge = hasIsNewBadge,
                        badgeAccessibilityText = badgeAccessibilityText,
                        contextMenuNavigationModel = contextMenuNavigationModel
                    )
                }
                // This is reached when embedded is null or holds neither a program nor a series,
                // and all the fields read above are discarded.
                return null
            }
        }
    }

    /**
     * Wraps an error model, such as one with a title, message and retry action, shown as an entry
     * in the list.
     */
    data class Error(val errorUiModel: ErrorUiModel) : MyContentItem

    data class UserProfilesButton(
        val name: String,
        val avatarUrl: String?,
        val shortName: String,
        val isChildProfile: Boolean,
        val animateInFromBottom: Boolean,
        val isProfileSwitchPossible: Boolean
    ) : MyContentItem

    /**
     * Single instances whose keys are constant, so a list holding two of the same one would repeat
     * a key.
     */
    object UserFavoritesOnlyButtonItem : MyContentItem

    object NoContentItem : MyContentItem

    /**
     * Favourites use the backend id, so two favourites with the same id would share a key.
     */
    val key: String
        get() = when (this) {
            is Favorite -> myContentId
            is Error -> "error"
            is UserProfilesButton -> "UserProfilesButton"
            is UserFavoritesOnlyButtonItem -> "UserFavoritesOnlyButton"
            is NoContentItem -> "NoContent"
        }
}
