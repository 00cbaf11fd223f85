/*
 * Animates a header from a portrait image to a landscape image. As progress rises, the view clips
 * its top away down to the landscape height, shrinks the portrait, scales the landscape toward its
 * natural size and fades it in. onLayout reapplies progress because every value depends on
 * measured sizes.
 */
package no.renrolor.tv.seriesandroidtv.seriestop.animation

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.compose.ui.platform.q2_2
import anim.AnimationExtensions
import common.ImageSet
import common.ImageSetLoader
import databinding.PortraitToLandscapeViewBinding
import no.renrolor.tv.R
import outline.RoundedOutlineProvider
import scroll.Segment
import visibility.PortraitVisibility

class PortraitToLandscapeImageView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    private val binding: PortraitToLandscapeViewBinding by lazy(LazyThreadSafetyMode.NONE) {
        PortraitToLandscapeViewBinding.bind(this)
    }

    /**
     * Last applied progress, which is also the start value of the next animation, so an
     * interrupted animation resumes from where it stopped.
     */
    private var progress = 0f
    private val clipRect = Rect()
    private var urlsBound = false
    private val interpolator =
        AnimationUtils.loadInterpolator(context, R.anim.nrk_default_interpolator)

    init {
        LayoutInflater.from(context).inflate(R.layout.portrait_to_landscape_view, this, true)

        val radius = resources.getDimension(R.dimen.border_radius_large)
        outlineProvider = RoundedOutlineProvider(this, radius)
        clipToOutline = true
    }

    /**
     * When the portrait is hidden, the view is held in its end state, clipped and at landscape
     * scale 1.01, whatever progress is.
     */
    private fun applyProgress(progress: Float) {
        if (binding.portraitSeriesImage.visibility == View.VISIBLE) {
            updateClipRect(progress)
            updateLandscapeScale(progress)
            binding.portraitSeriesImage.apply {
                invalidate()

                // The portrait scale blends from 1 toward the landscape/portrait height ratio;
                // with 540 and 1080 px, progress 0.5 gives 0.75 + 0.001 = 0.751, and the cap holds
                // it at 1 at progress 0.
                val toHeightScale = binding.landscapeSeriesImage.height.toFloat() / height
                val portraitScale = 1 * (1 - progress) + toHeightScale * progress
                scale = 1f.coerceAtMost(portraitScale + 0.001f)
            }
        } else {
            updateClipRect(1f)
            updateLandscapeScale(1f)
        }
        this.progress = progress
    }

    // Since the portrait image is displayed at full screen width, the landscape image cannot have a 16:9 ratio.
    // An easy visual enhancement is to mimic this 16:9 ratio by a multiplication factor and animate the scale down to 1
    // when the parent container is done expanding.
    private fun updateLandscapeScale(progress: Float) {
        // With view height 1080 and landscape height 540 the extra factor is 1, so progress 0
        // gives a scale of 2.01 and progress 1 gives 1.01.
        val toHeightScale = height.toFloat() / binding.landscapeSeriesImage.height - 1
        val scale = (1 - progress) * toHeightScale + 1 + 0.01f
        binding.landscapeSeriesImage.apply {
            scaleX = scale
            scaleY = scale
        }
    }

    private fun updateClipRect(progress: Float) {
        // The top is clipped away in proportion to progress; with 1080 and 540 px, progress 1
        // gives a top of 540.
        val top = ((height - binding.landscapeSeriesImage.height) * progress).toInt()
        clipRect.set(0, top, width, height)
        clipBounds = clipRect
        invalidateOutline()
    }

    fun animateToSegment(segment: Segment) {
        if (segment == Segment.TOP || segment == Segment.MIDDLE) {
            // Progress and landscape alpha both animate to the segment's ordinal; other segments,
            // or a hidden portrait, start nothing.
            val target = segment.ordinal.toFloat()
            if (binding.portraitSeriesImage.visibility == View.VISIBLE) {
                AnimationExtensions.startWithView(
                    ValueAnimator.ofFloat(progress, target).apply {
                        duration = 800L
                        addUpdateListener { applyProgress(it.animatedValue as Float) }
                        interpolator = this@PortraitToLandscapeImageView.interpolator
                    },
                    this,
                )
                AnimationExtensions.animateView(binding.landscapeSeriesImage)
                    .setInterpolator(interpolator)
                    .setDuration(400)
                    .alpha(target)
                    .start()
            }
        }
    }

    fun bindSeriesImages(
        seriesThumbPortraitUrl: List<ImageSet.Variant>,
        seriesThumbLandscapeUrl: List<ImageSet.Variant>,
    ) {
        if (!urlsBound) {
            ImageSetLoader.load(binding.portraitSeriesImage, seriesThumbPortraitUrl)
            ImageSetLoader.load(binding.landscapeSeriesImage, seriesThumbLandscapeUrl)
            urlsBound = true
        }
    }

    private fun updateImageAlpha() {
        if (binding.portraitSeriesImage.visibility != View.VISIBLE) binding.landscapeSeriesImage.alpha = 1f
        else binding.landscapeSeriesImage.alpha = 0f
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The bottom-center pivot makes the landscape scaling grow upward from the bottom edge,
        // which is the band the clip keeps.
        binding.landscapeSeriesImage.pivotY = binding.landscapeSeriesImage.height.toFloat()
        binding.landscapeSeriesImage.pivotX = width / 2f
        // Alpha is reset only at progress 0, so a layout during the animation keeps the fade.
        if (progress == 0f) updateImageAlpha()
        // Every layout reapplies the current progress, because the scales depend on the measured heights.
        applyProgress(progress)
    }

    fun setPortraitVisibility(portraitVisibility: PortraitVisibility) {
        // This is honoured only before images are bound; after that, the portrait visibility and
        // landscape alpha stay as they are.
        if (!urlsBound) {
            q2_2.i(binding.portraitSeriesImage, portraitVisibility)
            updateImageAlpha()
        }
    }
}
