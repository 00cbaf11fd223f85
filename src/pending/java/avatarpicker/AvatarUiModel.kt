package avatarpicker

import android.graphics.Bitmap
import no.renrolor.tv.core.profiles.Avatar

/**
 * bitmap is mutable and is not covered by the generated equals or copy semantics for later
 * changes.
 */
data class AvatarUiModel(
    val avatar: Avatar,
    val animationState: SeasonChangeEffect,
    val hasInitialFocus: Boolean,
    var bitmap: Bitmap?,
    val restPosition: Long,
    val fadeInDelay: Int,
) {
    /**
     * Starts with the Default effect, no bitmap and a rest position of zero.
     */
    constructor(
        avatar: Avatar,
        hasInitialFocus: Boolean,
        fadeInDelay: Int
    ) : this(avatar, SeasonChangeEffect.Default, hasInitialFocus, null, 0L, fadeInDelay)
}
