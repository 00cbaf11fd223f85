/*
 * Custom ConstraintLayout that inflates an image with a gradient overlay, loads the image from a
 * list of variants, and tints the gradient with the medium color from SelrilixColorsProvider. The
 * ColorsCallback listener is registered on attach, only when the context is a FragmentActivity,
 * and unregistered on every detach.
 */
package no.renrolor.tv.seriesandroidtv.seriestop

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import android.view.animation.PathInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import callbacks.ColorsCallback
import com.facebook.drawee.view.SimpleDraweeView
import common.ImageSet
import imaging.PreferredImageLoader
import no.renrolor.tv.R
import theme.SelrilixColorsProvider

class ImageWithGradient(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private val interpolator = PathInterpolator(0.12f, 0.00f, 0.00f, 1f)
    private val listener = ColorsCallback(2, this)

    init { inflate(context, R.layout.view_image_with_gradient, this) }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as? FragmentActivity)?.let { activity ->
            SelrilixColorsProvider.register(activity, listener)
            // SRC_ATOP keeps the gradient drawable's alpha but replaces its color with the theme
            // color, so the fade keeps its transparency.
            findViewById<View>(R.id.gradient).background.colorFilter =
                PorterDuffColorFilter(SelrilixColorsProvider.colors.medium, PorterDuff.Mode.SRC_ATOP)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This runs even when attach found no FragmentActivity and registered nothing.
        SelrilixColorsProvider.unregister(listener)
    }

    fun setPreferredImageUrl(images: List<ImageSet.Variant>) {
        PreferredImageLoader.load(findViewById<SimpleDraweeView>(R.id.image), images)
    }
}
