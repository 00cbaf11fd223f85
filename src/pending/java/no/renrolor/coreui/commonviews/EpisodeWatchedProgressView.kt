/*
 * Custom view that paints a ProgressDrawable showing how much of an episode has been watched. The
 * view starts hidden and becomes visible only when episodeWatchedState is set to a value other
 * than NO_PROGRESS. The property setters forward changes to the drawable and request a redraw. The
 * drawable is sized in onLayout and drawn in onDraw, and setColorFilter tints the whole rendering
 * through a hardware layer.
 */
package no.renrolor.coreui.commonviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import progress.EpisodeWatchedState
import progress.ProgressDrawable

class EpisodeWatchedProgressView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val paint = Paint()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        progressDrawable.draw(canvas)
    }

    private val progressDrawable = ProgressDrawable(resources)

    init {
        visibility = GONE
    }

    var progress: Float = 0f
        set(value) {
            // Equal values are ignored, so setting the same value again causes no redraw.
            if (field != value) {
                field = value
                if (progressDrawable.progress != value) {
                    progressDrawable.progress = value
                    progressDrawable.invalidateSelf()
                }
                invalidate()
            }
        }

    var episodeWatchedState: EpisodeWatchedState = EpisodeWatchedState.NO_PROGRESS
        set(value) {
            if (field != value) {
                field = value
                if (progressDrawable.episodeWatchedState != value) {
                    progressDrawable.episodeWatchedState = value
                    progressDrawable.invalidateSelf()
                }
                if (value == EpisodeWatchedState.NO_PROGRESS) visibility = GONE else {
                    visibility = VISIBLE
                    invalidate()
                }
            }
        }

    fun setColorFilter(color: Int) {
        // The drawable's paint is made fully opaque before tinting.
        progressDrawable.paint.alpha = 255
        // The layer paint's filter applies to everything the view draws. SRC_ATOP keeps each
        // pixel's alpha and replaces its color, so the bar keeps its shape and is recolored.
        paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        setLayerType(LAYER_TYPE_HARDWARE, paint)
        invalidate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Bounds are local to the view, sized from the layout passed to onLayout.
        progressDrawable.setBounds(0, 0, right - left, bottom - top)
    }
}
