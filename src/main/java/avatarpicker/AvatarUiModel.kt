package avatarpicker

import android.graphics.Bitmap
import no.renrolor.tv.core.profiles.Avatar

/**
 * bitmap is mutable and is not covered by the generated equals or copy semantics for later
 * changes.
 */
data class AvatarUiModel(
    val avatar: Avatar,
    val animationState: AvatarPickerAction,
    val hasInitialFocus: Boolean,
    var bitmap: Bitmap?,
    val restPosition: Long,
    val fadeInDelay: Int,
) {
    /**
     * Starts in AvatarPickerActionFirst (at rest), no bitmap and a rest position of zero.
     */
    constructor(
        avatar: Avatar,
        hasInitialFocus: Boolean,
        fadeInDelay: Int
    ) : this(avatar, AvatarPickerAction.AvatarPickerActionFirst, hasInitialFocus, null, 0L, fadeInDelay)
}
