package avatarpicker

import X4.h_2
import X4.o_2
import android.graphics.drawable.BitmapDrawable

// Stores the loaded bitmap on the avatar model.
class BitmapLoadCallback(
    val target: AvatarUiModel,
) : h_2.b_2 {
    /**
     * A result that is not a BitmapDrawable sets bitmap to null, clearing any earlier value.
     */
    override fun a(result: o_2) {
        val bitmap = (result.a as? BitmapDrawable)?.bitmap
        target.bitmap = bitmap
    }
}
