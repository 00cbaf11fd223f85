/*
 * A Coil listener whose only override is onSuccess, so failed loads leave the model's bitmap as it
 * was.
 */
package avatarpicker

import coil.request.ImageRequest
import coil.request.SuccessResult
import android.graphics.drawable.BitmapDrawable

// Stores the loaded bitmap on the avatar model.
class BitmapLoadCallback(
    val target: AvatarUiModel,
) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        // A drawable that is not a BitmapDrawable gives null, which replaces any stored bitmap.
        val bitmap = (result.drawable as? BitmapDrawable)?.bitmap
        target.bitmap = bitmap
    }
}
