package app.ui.compose

import app.util2.AgeRating

/**
 * Age-limit badge of an item; the rating may be null when only the block is known.
 */
data class AgeLimitUiModel(
    val ageLimitInformation: AgeRating?,
    val isBlocked: Boolean,
)
