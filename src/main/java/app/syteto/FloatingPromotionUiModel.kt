/*
 * Data class holding a click URL, three Int fields and a bubble Color.
 */
package app.syteto

import androidx.compose.ui.graphics.Color

data class FloatingPromotionUiModel(
    val onClickUrl: String,
    val promotionTextRes: Int,
    val promotionContentDescriptionRes: Int,
    val promotionImage: Int,
    val textBubbleColor: Color,
)
