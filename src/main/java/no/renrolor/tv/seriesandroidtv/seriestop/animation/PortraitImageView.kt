package no.renrolor.tv.seriesandroidtv.seriestop.animation

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView

class PortraitImageView(context: Context, attrs: AttributeSet) : SimpleDraweeView(context, attrs) {
    var scale = 1f

    // It is more visual pleasant to stretch a portrait image horizontally to full view width
    // than adding black bars at the sides.
    // The stretching can't be achieved by image view margins, since we want the original portrait
    // to be visible. Instead, the image is mirrored left and right on a recursive pattern without
    // losing any details from the original picture.
    override fun onDraw(canvas: Canvas) = with(canvas) {
        val width = this@PortraitImageView.width.toFloat()
        val height = this@PortraitImageView.height.toFloat()

        // Centres the scaled image: with width 1000 and scale 0.6, the shift is (1000 - 600) / 2 =
        // 200.
        withTranslation(tx = (width - scale * width) / 2, ty = 0f) {
            // The original image, scaled about its bottom-left corner.
            withScale(scale, scale, 0f, height) { super.onDraw(this) }
            // A mirrored copy is drawn to the left of the original, so the left edge continues as
            // a reflection.
            withScale(-scale, scale, 0f, height) { super.onDraw(this) }
            // A second mirrored copy is placed to the right: flipping about x = 0 and then
            // shifting by 2 * scale * width puts it just past the original's right edge.
            withTranslation(2 * scale * width, 0f) {
                withScale(-scale, scale, 0f, height) { super.onDraw(this) }
            }
        }
    }

    private inline fun Canvas.withTranslation(tx: Float, ty: Float, block: Canvas.() -> Unit) {
        val saveCount = save()
        translate(tx, ty)
        try {
            block(this)
        } finally {
            // Restoring in finally keeps the canvas matrix balanced even when drawing throws.
            restoreToCount(saveCount)
        }
    }

    private inline fun Canvas.withScale(
        sx: Float,
        sy: Float,
        px: Float,
        py: Float,
        block: Canvas.() -> Unit,
    ) {
        val saveCount = save()
        scale(sx, sy, px, py)
        try {
            block(this)
        } finally {
            restoreToCount(saveCount)
        }
    }
}
