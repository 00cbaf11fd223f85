/*
 * Loads an avatar image through Coil with memory and disk caching and exposes it to Compose as
 * State. The state starts at null and is loaded again whenever href changes.
 */
package app.ui.avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest

private suspend fun loadAvatarBitmap(mContext: Context, href: String?): Bitmap {
    val imageLoader = mContext.imageLoader
    val request = ImageRequest.Builder(mContext)
        .data(href)
        .memoryCachePolicy(CachePolicy.ENABLED)
        .diskCachePolicy(CachePolicy.ENABLED)
        .build()

    val result = imageLoader.execute(request)

    // Only a BitmapDrawable result is used; a null drawable or any other drawable type falls back
    // to the bundled missing-avatar resource.
    return result.drawable?.let { drawable ->
        (drawable as? BitmapDrawable)?.bitmap
    } ?: BitmapFactory.decodeResource(
        mContext.resources,
        R.drawable.missing_avatar_mark_100,
    )
}

@Composable
fun produceAvatarImageBitmap(href: String?): State<ImageBitmap?> {
    val context = LocalContext.current

    return produceState<ImageBitmap?>(initialValue = null, href) {
        value = loadAvatarBitmap(mContext = context, href = href).asImageBitmap()
    }
}
