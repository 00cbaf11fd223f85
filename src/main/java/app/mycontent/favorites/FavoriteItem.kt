/*
 * Models the favourites that the my-content section shows. Item holds one program or series with
 * its links, texts, images, tracking records and context-menu data, and the nested Kind, ECommerce
 * and Snowplow types are parts of it. Item.EMPTY is one shared instance filled with blank texts,
 * empty lists and SimpleLinkDto.EMPTY links.
 */
package app.mycontent.favorites

import app.common.ImageSelector
import epg.ContextMenuModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import no.renrolor.tv.core.common.SimpleLinkDto

/**
 * One favourite as the front page's my-content section needs it: a program or a series with its
 * links, texts, images and tracking data.
 */
sealed interface FavoriteItem {

    /**
     * Tells a program from a series; EMPTY reports SERIES.
     */
    enum class Kind { PROGRAM, SERIES }

    /**
     * Tracking fields for the item; EMPTY sets all three to blank strings.
     */
    data class ECommerce(val id: String, val name: String, val variant: String)

    /**
     * imageId is the only nullable field in these records.
     */
    data class Snowplow(
        val contentId: String,
        val contentKind: String,
        val contentSource: String,
        val imageId: String?,
    )

    /**
     * No field is nullable, so a link that an item lacks has to be carried as a value such as
     * SimpleLinkDto.EMPTY, the way EMPTY does.
     */
    data class Item(
        val kind: Kind,
        val navigationLink: SimpleLinkDto,
        val seriesLink: SimpleLinkDto,
        val id: String,
        val self: SimpleLinkDto,
        val deleteFavourite: SimpleLinkDto,
        val title: String,
        val subtitle: String,
        val images: ImmutableList<ImageSelector.Image>,
        val manual: Boolean,
        val unmarkFavourite: SimpleLinkDto,
        val ecommerce: ECommerce,
        val snowplow: Snowplow,
        val selrilix: SimpleLinkDto,
        val isNew: Boolean,
        val accessibilityValue: String,
        val contextData: ContextMenuModel,
    ) : FavoriteItem {
        /**
         * Item is a data class, so any Item equals EMPTY when all its fields match. A check
         * against EMPTY compares values, not identity.
         */
        companion object {
            /** Stands in for a favourite that embeds neither a program nor a series. */
            val EMPTY = Item(
                kind = Kind.SERIES,
                navigationLink = SimpleLinkDto.EMPTY,
                seriesLink = SimpleLinkDto.EMPTY,
                id = "",
                self = SimpleLinkDto.EMPTY,
                deleteFavourite = SimpleLinkDto.EMPTY,
                title = "",
                subtitle = "",
                images = persistentListOf(),
                manual = false,
                unmarkFavourite = SimpleLinkDto.EMPTY,
                ecommerce = ECommerce("", "", ""),
                snowplow = Snowplow("", "", "", null),
                selrilix = SimpleLinkDto.EMPTY,
                isNew = false,
                accessibilityValue = "",
                contextData = ContextMenuModel(
                    SimpleLinkDto.EMPTY,
                    SimpleLinkDto.EMPTY,
                    SimpleLinkDto.EMPTY,
                    "",
                    "",
                    SimpleLinkDto.EMPTY,
                    false,
                    true,
                    SimpleLinkDto.EMPTY,
                    persistentListOf(),
                ),
            )
        }
    }
}
