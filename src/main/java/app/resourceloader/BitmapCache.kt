/*
 * Process-wide bitmap store shared by the loaders, with helpers that blur through RenderScript,
 * rasterize drawables and start glow builds. Keys take three forms: a resource id as decimal text
 * (loadDrawableBitmap, preloadBitmap), a resource entry name plus ".png" (getCachedBitmap), or a
 * fixed name such as "sign" set by SignDrawableLoader.
 */
package app.resourceloader

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.createBitmap
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BitmapCache {
    val cache = HashMap<String, Bitmap>()
    val fileCache = HashMap<String, File>()

    fun blurBitmap(width: Int, height: Int, context: Context, bitmap: Bitmap, radius: Float): Bitmap {
        // The output takes the given size, and the blur writes into it through its own allocation.
        val output = createBitmap(width, height)
        val renderScript = RenderScript.create(context)
        val blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
        val input = Allocation.createFromBitmap(
            renderScript,
            bitmap,
            Allocation.MipmapControl.MIPMAP_NONE,
            2
        )
        val outputAllocation = Allocation.createFromBitmap(renderScript, output)
        blur.setRadius(radius)
        blur.setInput(input)
        blur.forEach(outputAllocation)
        outputAllocation.copyTo(output)
        // Each call creates and destroys its own RenderScript context, after the blurred pixels
        // are copied into output.
        renderScript.destroy()
        return output
    }

    // The cache key is the downloaded file's name, the given resource's name as a PNG
    fun getCachedBitmap(resource: Resources, keyId: Int): Bitmap {
        // An entry name of "logo" looks up "logo.png". A missing entry throws
        // NullPointerException.
        return cache[resource.getResourceEntryName(keyId) + ".png"]!!
    }

    fun loadDrawableBitmap(resources: Resources, resId: Int): Bitmap {
        // Same decimal-id key that preloadBitmap checks, so either function can reuse the other's
        // entry.
        val key = "$resId"
        var bitmap = cache[key]
        if (bitmap == null) {
            val drawable = ResourcesCompat.getDrawable(resources, resId, null)!!
            bitmap =
                createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, bitmap.width, bitmap.height)
            drawable.draw(canvas)
            cache[key] = bitmap
        }
        return bitmap
    }

    suspend fun preloadBitmap(
        context: Context,
        resId: Int,
        callback: (Bitmap) -> Unit,
        width: Int,
        height: Int,
        blurRadius: Float,
        innerWidth: Int,
        innerHeight: Int,
    ) {
        val key = "$resId"
        val bitmap = cache[key]
        if (bitmap != null) {
            // A cache hit calls back at once, in the caller's context.
            callback.invoke(bitmap)
        } else {
            // On a miss the builder runs on the main dispatcher and receives both the key and the
            // callback.
            withContext(Dispatchers.Main) {
                GlowingDrawableBuilder(context, resId, width, innerWidth, height, blurRadius, callback, key, innerHeight).build()
            }
        }
    }
}
