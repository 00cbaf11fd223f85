/*
 * An image view that draws its loaded bitmap through a mirrored BitmapShader, fitted to the view
 * width and then zoomed about the view center by an animatable scale. setPreferredImageUrl picks a
 * URL for the view width and waits for layout if needed. setImageUri loads that URL with Coil,
 * copies the bitmap into the shader and posts a CollageImageFadeRunnable. animateScale moves
 * currentScale between 1 and 1.5, and onDraw applies it on each frame.
 */
package no.renrolor.tv.pages.androidtv.categories

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import animation.startBoundTo
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import coil.target.ImageViewTarget
import images.ImageUrlResolver
import no.renrolor.tv.pages.androidtv.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class CollageImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs),
    KoinComponent {
    private val paint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
    }

    private var imageShader: BitmapShader? = null
    private var imageWidth = 0f
    private val imageMatrix = Matrix()

    private val focusedScale = 1f
    private val unfocusedScale = 1.5f
    /**
     * It starts at the unfocused 1.5, so an image is drawn zoomed in until focus scales it down to
     * 1.
     */
    private var currentScale = unfocusedScale

    /**
     * The last requested URL; setImageUri skips the load when asked for the same one again.
     */
    private var imageUri = ""

    fun animateScale(scaleUp: Boolean) {
        // Starting from currentScale rather than a fixed value lets a new animation take over
        // partway through without a jump.
        ValueAnimator.ofFloat(currentScale, if (scaleUp) focusedScale else unfocusedScale).apply {
            duration = 400
            interpolator = AnimationUtils.loadInterpolator(context, R.anim.accelerate_decelerate_interpolator)
            addUpdateListener {
                currentScale = it.animatedValue as Float
                invalidate()
            }
            startBoundTo(this@CollageImageView)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (imageShader != null) {
            imageMatrix.apply {
                reset()
                // Example: a 400-pixel view and an 800-pixel bitmap give a base scale of 0.5, so
                // the bitmap fills the width; a currentScale of 1.5 then zooms it to 0.75 about
                // the center. Both axes use the width ratio, and MIRROR tiling fills any area the
                // bitmap leaves uncovered.
                setScale(width / imageWidth, width / imageWidth)
                postScale(currentScale, currentScale, (width / 2f), (height / 2f))
            }
            imageShader?.setLocalMatrix(imageMatrix)
            paint.shader = imageShader
            // drawPaint fills the whole canvas with the shader, drawing over what super.onDraw
            // drew.
            canvas.drawPaint(paint)
        }
    }

    fun setPreferredImageUrl(images: List<ImageUrlResolver.Image>) {
        val width = width
        when {
            // If the view is already layed out, load current size
            (width != 0) -> {
                get<ImageUrlResolver>().preferredUrl(images, width).let(this::setImageUri)
            }

            // If the view has never been layed out or is pending layout, add a listener
            (!isLaidOut || isLayoutRequested) -> {
                // The listener removes itself on its first call, so the URL is resolved once, from
                // the width after layout, by a new ImageUrlResolver(context).
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        val preferredUrl = ImageUrlResolver(context)
                            .preferredUrl(images, this@CollageImageView.width)
                        setImageUri(preferredUrl)
                    }
                })
            }

            // It is layed out and current size is 0, bad luck time to load
            else -> {
                // In this branch the width passed to the resolver is 0.
                ImageUrlResolver(context).preferredUrl(images, width).let(this::setImageUri)
            }
        }
    }

    private fun setImageUri(imageUri: String) {
        if (this.imageUri != imageUri) {
            this.imageUri = imageUri

            context.imageLoader.enqueue(
                ImageRequest.Builder(context).run {
                    data(imageUri)
                    target(ImageViewTarget(this@CollageImageView))
                    scale(Scale.FILL)
                    listener(object : ImageRequest.Listener {
                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                            (result.drawable as? BitmapDrawable)?.bitmap?.let { bitmap ->
                                imageWidth = bitmap.width.toFloat()
                                imageShader = BitmapShader(
                                    bitmap.copy(Bitmap.Config.ARGB_8888, false),
                                    Shader.TileMode.MIRROR,
                                    Shader.TileMode.MIRROR,
                                )

                                // The posted runnable runs on the view's thread and starts the
                                // animation toward the unfocused 1.5; postInvalidate schedules a
                                // redraw with the new shader.
                                post(CollageImageFadeRunnable(this@CollageImageView))
                                postInvalidate()
                            }
                        }
                    })
                    build()
                },
            )
        }
    }
}
