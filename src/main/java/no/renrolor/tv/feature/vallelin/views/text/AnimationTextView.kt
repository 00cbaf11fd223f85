/*
 * Draws the text as one outline path per character, not through normal text drawing, and plays a
 * one-time entry animation. On the first layout that has text, it records each character's box and
 * positioned outline in glyphState. It then starts a fade, a slide of one character, a view
 * translation and a frame-ticking animator. Each animator tick calls invalidate, so onDraw
 * repaints frames and then cues from that state. The layout editor preview keeps the normal text
 * drawing.
 */
package no.renrolor.tv.feature.vallelin.views.text

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.os.SystemClock
import android.text.Layout
import android.util.AttributeSet
import android.view.animation.PathInterpolator
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import text.animation.CameraTransform
import text.animation.TextAnimationState

import animation.FunctionUpdateListener
import animation.ViewUpdateListener

import kotlin.math.min

class AnimationTextView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) : AppCompatTextView(context!!, attrs) {

    /**
     * Redraws the glyphs on every tick of the animators it is added to.
     */
    private val alphaUpdater = ValueAnimator.AnimatorUpdateListener { invalidate() }
    /**
     * Chooses the entry: sliding in from the left with the first character, or from the right with
     * the last one.
     */
    var leftToRight = false
    val glyphState = TextAnimationState(this)
    var animating = false
    /**
     * Delay in ms applied to every entry animator; the fade starts 80 ms later than the others.
     */
    var startDelay = 0L
    var stringLength = 28f

    init {
        breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
    }

    override fun onDraw(canvas: Canvas) {
        if (isInEditMode) {
            super.onDraw(canvas)
            return
        }

        with(glyphState) {
            if (frames.isNotEmpty()) {
                // Frames are painted first, so cues land on top of them.
                drawGlyphs(canvas, frames)
            }

            drawGlyphs(canvas, cues)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Glyph outlines are built from this paint, so it takes the current text color before they
        // are made.
        paint.color = currentTextColor
        with(glyphState) {
            // Runs only while no segments exist, so glyphs are built once, and later layouts with
            // new text reuse them.
            if (segments.size == 0 && text?.isNotEmpty() == true) {

                for (i in 0 until view.text.length) {

                    val bounds = RectF()
                    // This path is glyphState's path, because the local path below is not yet in
                    // scope; its bounds give the character's box.
                    view.layout.getSelectionPath(i, i + 1, path)
                    path.computeBounds(bounds, true)
                    /* offset for padding */
                    bounds.offset(view.paddingLeft.toFloat(), view.paddingTop.toFloat())
                    segments.add(bounds)

                    val path = Path()
                    // The outline is made at origin (0, 0), so it must be moved to the box; its
                    // bounds go into glyphState.bounds, which each character overwrites.
                    view.paint.getTextPath(view.text.toString(), i, i + 1, 0f, 0f, path)
                    path.computeBounds(this.bounds, false)

                    /* offset to original text position */
                    if (bounds.top == view.paddingTop.toFloat()) {
                        // A box at the top padding uses bottom minus descent as the baseline.
                        // Otherwise the baseline is top minus ascent: a top of 100 and an ascent
                        // of -30 put it at 130.
                        path.offset(bounds.left, bounds.bottom - view.paint.fontMetrics.descent)
                    } else {
                        path.offset(bounds.left, bounds.top - view.paint.fontMetrics.ascent)
                    }

                    cues.add(CameraTransform(view.paint, path, bounds))
                }

                // Having no cues, or animating already set, stops a relayout from starting the
                // entry again.
                if (cues.isEmpty() || animating) {
                    return
                }

                animating = true

                if (leftToRight) {

                    // At density 2 this is -400 px. Every cue but the first is offset -100 px, the
                    // first slides from -400 to 0, and the view moves from -40 to 0.
                    val startPosition = resources.displayMetrics.density * -200f

                    // Starts at 1 because the first cue gets its own x animator.
                    for (i in 1 until cues.size) {
                        cues[i].offsetX = startPosition / 4f
                    }

                    /* start fully transparent and fade in */
                    this@AnimationTextView.alpha = 0f
                    ObjectAnimator.ofFloat(
                        this@AnimationTextView, ALPHA, 0f, 1f
                    ).setDuration(400L).apply {
                        startDelay = this@AnimationTextView.startDelay + 80
                        start()
                    }

                    ObjectAnimator.ofFloat(
                        cues[0], "x", startPosition, 0f
                    ).setDuration(500L).apply {
                        interpolator = PathInterpolator(0.05f, 0.57f, 0.29f, 1f)
                        startDelay = this@AnimationTextView.startDelay
                        start()
                    }

                    ObjectAnimator.ofFloat(
                        this@AnimationTextView, TextView.TRANSLATION_X, startPosition / 10f, 0f
                    ).setDuration(500L).apply {
                        interpolator = PathInterpolator(0.05f, 0.57f, 0.29f, 1f)
                        startDelay = this@AnimationTextView.startDelay
                        start()
                    }

                    /* set start time */
                    val now = SystemClock.uptimeMillis()
                    val elapsed =
                        (if (timer.lastFrameTimeMillis > 0) (now - timer.lastFrameTimeMillis).toFloat() / 1000f else 0f).toDouble()
                    timer.lastFrameTimeMillis = now
                    min(.021, elapsed)

                    // Its value stays 0, so it serves only to tick ViewUpdateListener and
                    // alphaUpdater each frame for 1.5 s.
                    ValueAnimator.ofFloat(0f, 0f)
                        .setDuration(1500L)
                        .apply {
                            addUpdateListener(ViewUpdateListener(1, this@AnimationTextView))
                            startDelay = this@AnimationTextView.startDelay
                            addUpdateListener(alphaUpdater)
                            start();
                        }

                } else {

                    // At density 2 this is 160 px. Every cue but the last is offset 40 px, and the
                    // last slides from 160 to 0 over 300 ms.
                    val startPosition = 80 * resources.displayMetrics.density

                    // With a single character this range is empty.
                    for (i in cues.size - 2 downTo 0) {
                        cues[i].offsetX = startPosition / 4f
                    }

                    /* start fully transparent and fade in */
                    this@AnimationTextView.alpha = 0f
                    ObjectAnimator.ofFloat(
                        this@AnimationTextView, ALPHA, 0f, 1f
                    ).setDuration(300L).apply {
                        startDelay = this@AnimationTextView.startDelay + 80
                        start()
                    }

                    ObjectAnimator.ofFloat(
                        cues[cues.size - 1], "x", startPosition, 0f
                    ).setDuration(300L).apply {
                        interpolator = PathInterpolator(0.29f, 0.58f, 0.36f, 0.94f)
                        startDelay = this@AnimationTextView.startDelay
                        start();
                    }

                    /* set start time */
                    val now = SystemClock.uptimeMillis()
                    val elapsed = (if (timer.lastFrameTimeMillis > 0) (now - timer.lastFrameTimeMillis).toFloat() / 1000f else 0f).toDouble()
                    timer.lastFrameTimeMillis = now
                    min(.021, elapsed)

                    // Ticks FunctionUpdateListener and alphaUpdater for 1.7 s while its value
                    // stays 0.
                    ValueAnimator.ofFloat(0f, 0f)
                        .setDuration(1700L)
                        .apply {
                            addUpdateListener(FunctionUpdateListener(1, this@AnimationTextView))
                            startDelay = this@AnimationTextView.startDelay
                            addUpdateListener(alphaUpdater)
                            start();
                        }
                }
            }
        }
    }

    companion object {
        /**
         * For each glyph, saves the canvas, applies the glyph's transform and fills its path at
         * full paint alpha. The finally block then restores the canvas to its saved state, even if
         * drawing throws.
         */
        private fun drawGlyphs(canvas: Canvas, glyphs: ArrayList<CameraTransform>) {
            glyphs.forEach{
                val original = it.paint
                var count: Int
                // 255, fully opaque paint; the view's own alpha still scales the result during the
                // fade.
                val alpha = 1f * 0xff
                count = canvas.save()
                try {
                    it.transform(canvas)
                    val previousAlpha = original.alpha
                    original.alpha = alpha.toInt()
                    canvas.drawPath(it.path, original)

                    // Puts the paint's alpha back so later uses of the same Paint see it
                    // unchanged.
                    original.alpha = previousAlpha
                } finally {
                    canvas.restoreToCount(count)
                }
            }
        }
    }
}
