/*
 * Works at one fifth of the target size. The glow drawable fills 70% of it with a 15% inset, and
 * the result is blurred twice, at radius 25 and 5. Both blurs are stretched to full size, and the
 * foreground is drawn over them at 70% with a 15% inset. For example, 1000×500 gives a 200×100
 * sign bitmap with the glow drawable at 140×70, offset by 30 and 15.
 */
package app.resourceloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.createBitmap
import androidx.core.graphics.withTranslation
import no.renrolor.tv.R

// Blurs one drawable into a glow, draws a second drawable on top and caches the result under "sign"
class SignDrawableLoader(
    private val context: Context,
    private val width: Int,
    private val height: Int,
    private val callback: (Bitmap) -> Unit
) {
    fun load(): Bitmap? {
        val resources = context.resources
        val signWidth = width / 5
        val signHeight = height / 5

        // Drawable resource blurred into the glow
        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.sign_glow, null)!!
        val signBitmap = createBitmap(signWidth, signHeight)
        val canvas = Canvas(signBitmap)
        drawable.setBounds(
            0,
            0,
            (signBitmap.width * 0.7f).toInt(),
            (signBitmap.height * 0.7f).toInt()
        )
        val dx = 0.15f * signBitmap.width
        val dy = 0.15f * signBitmap.height

        canvas.withTranslation(dx, dy) {
            drawable.draw(canvas)
        }

        // 25 is the largest radius ScriptIntrinsicBlur accepts.
        val bigBlur = BitmapCache.blurBitmap(signWidth, signHeight, context, signBitmap, 25.0f)
        val smallBlur = BitmapCache.blurBitmap(signWidth, signHeight, context, signBitmap, 5.0f)
        // The source can be released here because both blurs hold copies in their own bitmaps.
        signBitmap.recycle()
        val signBgBitmap = createBitmap(width, height)
        val canvas2 = Canvas(signBgBitmap)
        // Drawing each layer twice stacks its alpha, so the glow comes out denser than a single
        // pass.
        for (i in 0 until 2) {
            canvas2.drawBitmap(
                bigBlur,
                null,
                RectF(0.0f, 0.0f, width.toFloat(), height.toFloat()),
                Paint().apply { alpha = 200 })
            canvas2.drawBitmap(
                smallBlur,
                null,
                RectF(0.0f, 0.0f, width.toFloat(), height.toFloat()),
                Paint().apply { alpha = 85 })
        }

        val bgCanvasWidth = signBgBitmap.width.toFloat()
        val bgCanvasHeight = signBgBitmap.height.toFloat()
        canvas2.withTranslation(0.15f * bgCanvasWidth, 0.15f * bgCanvasHeight) {
            // Drawable resource drawn over the glow
            val drawable2 = context.resources.getDrawable(R.drawable.sign_foreground, null)!!
            drawable2.setBounds(0, 0, (bgCanvasWidth * 0.7f).toInt(), (bgCanvasHeight * 0.7f).toInt())
            drawable2.draw(canvas2)
        }
        bigBlur.recycle()
        smallBlur.recycle()
        // The new bitmap reaches the callback before it is stored in the cache.
        callback.invoke(signBgBitmap)
        // HashMap.put returns the bitmap previously stored under "sign", or null, not the one just
        // built.
        return BitmapCache.cache.put("sign", signBgBitmap)
    }
}
