/*
 * Series-page scroller that snaps between a top section, the season picker and a bottom section.
 * Segments arrive through onChanged or from D-pad up/down while focus is inside the season picker.
 * setSelectedSegment then scrolls to that section's stop, focuses it, animates scrollPosition and
 * reports the segment to scrollSegmentSelectedCallback. That callback must be assigned before any
 * segment is set. requestChildRectangleOnScreen is overridden so focus changes never scroll by
 * themselves.
 */
package no.renrolor.tv.seriesandroidtv.series

import android.animation.PointFEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.view.animation.AnimationUtils
import android.widget.Space
import androidx.lifecycle.Observer
import fx.SegmentCallback
import fx.ScrollSegment
import hs.MotionSettings
import nq.positionIn
import no.renrolor.sytatro.tv.SytaTroScrollView
import no.renrolor.tv.R
import org.koin.core.component.KoinComponent
import zs.bindView
import zs.isAncestorOf
import zs.propertyAnimator
import zs.startWithView

open class SeriesSegmentedScrollView(context: Context, attrs: AttributeSet)
    : SytaTroScrollView(context, attrs), KoinComponent, Observer<ScrollSegment> {

    private val section1: ViewGroup by bindView<ViewGroup>(R.id.series_top_container)
    private val section2: ViewGroup by bindView<ViewGroup>(R.id.season_picker_container)
    private val section3: ViewGroup by bindView<ViewGroup>(R.id.bottom_section_container)

    private val favoriteButtonContainer: ViewGroup by bindView<ViewGroup>(R.id.favorite_button_container)

    private val scrollStopStep3: Space by bindView<Space>(R.id.scroll_stop_step3)

    override fun onChanged(value: ScrollSegment) {
        setSelectedSegment(value)
    }

    private val mainScrollLayout: ViewGroup
        get() = getChildAt(0) as ViewGroup

    /**
     * Stops one medium spacing above the favourite button, in the scroll child's coordinates; a
     * button at y=600 with a 24 px dimension gives 576.
     */
    private val section2StopPosition: Int
        get() {
            return favoriteButtonContainer.positionIn(mainScrollLayout).y - resources.getDimension(R.dimen.nrk_medium).toInt()
        }

    private val section3StopPosition: Int
        get() {
            return scrollStopStep3.positionIn(mainScrollLayout).y
        }

    internal lateinit var scrollSegmentSelectedCallback: SegmentCallback
    var selectedSegment = ScrollSegment.TOP
        private set

    private fun setSelectedSegment(segment: ScrollSegment) {
        // If the lookup throws, touch exploration counts as off and snapping goes ahead; when it
        // is on, the method does nothing at all.
        val accessibilityEnabled = try {
            val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            accessibilityManager.isTouchExplorationEnabled
        } catch (e : Exception) {
            false
        }
        if (!accessibilityEnabled) {
            // scrollPosition encodes the segment as a point: (0,0) for TOP, (1,0) for the season
            // picker, (1,1) for BOTTOM. Every other segment value takes the season-picker branch.
            when (segment) {
                ScrollSegment.TOP -> {
                    scrollToY(0, true)
                    // Focus is posted so it is applied after the scroll call; because child
                    // rectangle requests are swallowed, this focus change causes no extra scroll.
                    post { section1.requestFocus() }
                    animateScrollTo(PointF(0f, 0f))
                }
                ScrollSegment.BOTTOM -> {
                    scrollToY(section3StopPosition, true)
                    post { section3.requestFocus() }
                    animateScrollTo(PointF(1f, 1f))
                }
                else -> {
                    scrollToY(section2StopPosition, true)
                    post { section2.requestFocus() }
                    animateScrollTo(PointF(1f, 0f))
                }
            }

            selectedSegment = segment

            if (segment != scrollSegmentSelectedCallback.state.selected) {
                scrollSegmentSelectedCallback.state.select(selectedSegment)
            }
        }
    }

    /**
     * Only key-down presses of up or down are consumed, and only while focus is inside the season
     * picker; everything else gets the default handling.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val focusedView = findFocus()
        val result = when {
            event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.action == KeyEvent.ACTION_DOWN
                     && section2.isAncestorOf(focusedView) -> {
                setSelectedSegment(ScrollSegment.BOTTOM)
                true
            }
            event.keyCode == KeyEvent.KEYCODE_DPAD_UP && event.action == KeyEvent.ACTION_DOWN && section2.isAncestorOf(focusedView) -> {
                setSelectedSegment(ScrollSegment.TOP)
                true
            }
            else -> {
                super.dispatchKeyEvent(event)
            }
        }
        return result
    }

    /**
     * Each call starts a new 800 ms tween from the current scrollPosition to the target point.
     */
    private fun animateScrollTo(position: PointF) {
        val scrollAnimation = ValueAnimator.ofObject(PointFEvaluator(), scrollPosition, position)
        scrollAnimation.duration = 800L
        scrollAnimation.interpolator = defaultInterpolator
        scrollAnimation.addUpdateListener { value ->
            scrollPosition = value.animatedValue as PointF
        }
        scrollAnimation.startWithView(this)
    }

    var hidden = false
    private var scrollPosition = PointF(0f, 0f)

    override fun requestChildRectangleOnScreen(child: View, rectangle: Rect, immediate: Boolean): Boolean {
        // prevent programmatic scrolls (caused on focus changes)
        return true
    }

    /**
     * Jumps to the bottom stop with zero duration and sets scrollPosition directly, leaving
     * selectedSegment and focus unchanged; with reduced motion on, it does nothing.
     */
    fun scrollToSection3() {
        if (!MotionSettings(context).reduceMotion) {
            animateScrollY(section3StopPosition, 0L, true)
            scrollPosition = PointF(1f, 1f)
        }
    }

    /**
     * hidden is cleared at once, before the 500 ms slide and fade-in has finished.
     */
    fun showWithAnimation() {
        visibility = VISIBLE
        propertyAnimator().translationY(0f).setInterpolator(AnimationUtils.loadInterpolator(context, R.anim.nrk_default_interpolator)).setDuration(500).withEndAction { }.alpha(1f).start()
        hidden = false
    }
}
