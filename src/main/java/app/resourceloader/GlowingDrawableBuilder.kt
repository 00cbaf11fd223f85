/*
 * Renders a drawable with a red glow into a bitmap of width by height. The drawable is tinted red
 * and drawn at reduced resolution, then blurred twice through BitmapCache.blurBitmap, once at
 * glowRadius and once at a much smaller radius. Both blurs are stretched over the full-size bitmap
 * glowCount times, and the drawable is drawn on top. The result goes to onResult and is stored in
 * BitmapCache.cache under cacheKey.
 */
package app.resourceloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.withTranslation

class GlowingDrawableBuilder(
    private val context: Context,
    private val drawableRes: Int,
    private val width: Int,
    private val scaleDivisor: Int,
    private val height: Int,
    private val glowRadius: Float,
    private val onResult: (Bitmap) -> Unit,
    private val cacheKey: String,
    private val glowCount: Int,
) {

    suspend fun build(): Bitmap? {
        val resources = context.resources
        // Integer division: width 400 with scaleDivisor 4 gives 100, so both blurs work on a small
        // bitmap; a scaleDivisor of 0 throws ArithmeticException.
        val targetWidth = width / scaleDivisor
        val targetHeight = height / scaleDivisor

        val drawable = ResourcesCompat.getDrawable(resources, drawableRes, null)!!
        val bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val scale = 0.7f
        // The drawable fills 70% of each side and is shifted by 15%, leaving equal margins; at
        // 100x100 it covers 15 to 85.
        drawable.setBounds(
            0,
            0,
            (bitmap.width * scale).toInt(),
            (bitmap.height * scale).toInt()
        )
        val offset = bitmap.width * .15f
        canvas.withTranslation(
            offset,
            bitmap.height * .15f
        ) {
            drawable.colorFilter = PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP)
            drawable.draw(this)
        }
        val bitmapThickGlow = BitmapCache.blurBitmap(
            targetWidth,
            targetHeight,
            context,
            bitmap,
            glowRadius
        )
        val bitmapThinGlow = BitmapCache.blurBitmap(
            targetWidth,
            targetHeight,
            context,
            bitmap,
            glowRadius * 0.015f
        )

        // Recycled only after both blurs have returned, since both read from it.
        bitmap.recycle()
        val glowBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val glowCanvas = Canvas(glowBitmap)
        // Paint with high alpha for the glow layers
        val paint = Paint().apply {
            alpha = 0xc8
        }

        // Draw the blurred bitmaps multiple times to increase intensity
        for (i in 0 until glowCount) {
            glowCanvas.drawBitmap(bitmapThickGlow, null, RectF(0f, 0f, width.toFloat(), height.toFloat()), paint)
            glowCanvas.drawBitmap(bitmapThinGlow, null, RectF(0f, 0f, width.toFloat(), height.toFloat()), paint)
        }

        // Draw the original drawable on top
        glowCanvas.withTranslation(
            width.toFloat() * 0.15f,
            height.toFloat() * 0.15f
        ) {
            // A second drawable instance is loaded and drawn at the same 70% size and 15% margins,
            // now measured against the full width and height.
            context.resources.getDrawable(
                drawableRes,
                null
            )!!.apply {
                setBounds(
                    0,
                    0,
                    (width * scale).toInt(),
                    (height * scale).toInt()
                )
                draw(this@withTranslation)
            }
        }

        bitmapThickGlow.recycle()
        bitmapThinGlow.recycle()
        onResult(glowBitmap)
        // Returns what put gives back for cacheKey, not glowBitmap itself.
        return BitmapCache.cache.put(cacheKey, glowBitmap)
    }
}
