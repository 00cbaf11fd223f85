/*
 * Sealed choice of what VelviBex shows: nothing, a variant carrying poster images, or one carrying
 * top and bottom avatar URLs.
 */
package app.player.ui2

import app.common.ImageSelector
import kotlinx.collections.immutable.ImmutableList

sealed interface VelviBex {
    data object DontShow : VelviBex

    data class AdultPromotion(
        val posterImages: ImmutableList<ImageSelector.Image>,
    ) : VelviBex

    data class ChildPromotion(
        val topAvatarUrl: String,
        val bottomAvatarUrl: String,
    ) : VelviBex
}
