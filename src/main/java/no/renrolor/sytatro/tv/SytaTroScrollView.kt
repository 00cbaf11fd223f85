/*
 * A FrameLayout that animates its vertical scroll offset and, when its first child is shorter than
 * the height left after padding and margins, re-measures that child to fill it. animateScrollY
 * cancels any running animation before starting another, so only one animator drives scrollY at a
 * time.
 */
package no.renrolor.sytatro.tv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.animation.ValueAnimator
import android.widget.FrameLayout
import no.renrolor.tv.R

open class SytaTroScrollView : FrameLayout {

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Interpolator shared by every scroll animation of this view.
     */
    val defaultInterpolator: Interpolator =
        AnimationUtils.loadInterpolator(context, R.anim.nrk_default_interpolator)

    private var scrollAnimator: ValueAnimator? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * With animate false the offset jumps at once; otherwise scrollY moves from its current value
     * to scrollTo over duration ms, e.g. 0 to 600 over the default 800 ms.
     */
    public fun animateScrollY(
        scrollTo: Int,
        duration: Long = 800L,
        animate: Boolean = true
    ) {
        scrollAnimator?.cancel()
        scrollAnimator = null
        if (!animate) {
            setScrollY(scrollTo)
        } else {
            val animator: ValueAnimator = ValueAnimator.ofInt(getScrollY(), scrollTo)
            animator.setDuration(duration)
            animator.setInterpolator(defaultInterpolator)
            animator.addUpdateListener { setScrollY(it.getAnimatedValue() as Int) }
            scrollAnimator = animator
            animator.start()
        }
    }

    protected final override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // An unspecified height gives no bound to fill, so the base measurement stands.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
            return
        }

        if (getChildCount() > 0) {
            val child: View = getChildAt(0)
            val lp: LayoutParams = child.getLayoutParams() as LayoutParams
            val childWidthPadding =
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin
            val childHeightPadding =
                getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin
            // E.g. height 1000, padding 20+20 and margins 10+10 leave 940: a child measuring 700
            // is re-measured at exactly 940, while one measuring 1200 keeps its size.
            val availableHeight = getMeasuredHeight() - childHeightPadding
            val childHeightMeasureSpec: Int
            if (child.getMeasuredHeight() < availableHeight) {
                childHeightMeasureSpec =
                    View.MeasureSpec.makeMeasureSpec(availableHeight, View.MeasureSpec.EXACTLY)
            } else {
                return
            }

            // Stretch the child to fill the available height.
            val childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(
                widthMeasureSpec,
                childWidthPadding,
                lp.width
            )
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
        }
    }
}
