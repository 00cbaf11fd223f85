/*
 * Extends RecyclerView to remember which adapter position last held focus and to react when focus
 * enters or leaves it. A global focus listener, registered only while attached, animates the views
 * gaining and losing focus, reports selection and entry or exit through the two listeners, and
 * locks scrolling once focus leaves. requestChildFocus and the scroll methods keep
 * focusedChildIndex current, and on re-entry a frame callback moves focus back to the view for
 * that index. Adding or removing a child that contains a nested instance passes the child's
 * adapter position to the adapter.
 */
package app.focus2

import android.content.Context
import android.util.DisplayMetrics
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.PathInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.sqrt
import ui.focus.FocusRestorer
import ui.keys.ViewSource
import ui.reveal.RevealAnimation

class FocusAwareRecyclerView protected constructor() :
    RecyclerView(null, null),
    ViewTreeObserver.OnGlobalFocusChangeListener {

    companion object {
        /**
         * Shared by smoothScrollBy and SmoothFocusScroller so both scrolls follow the same easing
         * curve.
         */
        private val scrollInterpolator = PathInterpolator(.12f, .28f, .17f, .99f)
        /**
         * Depth-first search that returns the view itself or the first nested instance among its
         * descendants, in child index order; a view that is not a ViewGroup yields null.
         */
        private fun findRecyclerIn(view: View): FocusAwareRecyclerView? {

            if (view is ViewGroup) {
                if (view is FocusAwareRecyclerView) return view
                for (i in 0 until view.childCount) {
                    val nr = findRecyclerIn(view.getChildAt(i)!!)
                    if (nr != null) return nr
                }
            }
            return null
        }
    }

    /**
     * Must be assigned before any focus change reaches onGlobalFocusChanged, which calls it;
     * otherwise the lateinit access throws.
     */
    lateinit var focusAnimator: RevealAnimation

    // Something has focus inside this FAR
    private var focusWithin = false

    // Adapter position of the last focused child
    var focusedChildIndex: Int = 0
        private set

    /**
     * Set when focus leaves and cleared when it comes back; while true, smoothScrollBy and
     * scrollBy do nothing.
     */
    private var scrollLocked: Boolean = false

    /**
     * Gets true when focus moves into this recycler from outside and false when it moves out, not
     * on moves between its own children.
     */
    var onRecyclerFocusedListener: ((Boolean) -> Unit)? = null
    var onChildSelectedListener: ((Int) -> Unit)? = null

    /**
     * A view returned by this for the direction wins over the normal focus search.
     */
    var focusSearchOverride: ViewSource? = null

    override fun addView(child: View, index: Int) {
        super.addView(child, index)
        if (adapter?.x == true) {
            val pos = getChildAdapterPosition(child)
            val innerFar = findRecyclerIn(child)
            if (innerFar != null) {
                adapter!!.c(pos)
            }
        }
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        if (focusSearchOverride != null) {
            val newOr = focusSearchOverride?.getView(direction)
            if (newOr != null) return newOr
        }
        // Fall back on superclass search.
        val next = super.focusSearch(focused, direction)
        // When the search finds nothing in that direction, focus stays on the current view instead
        // of the method returning null.
        if (next == null) {
            // Keep focus on the current view
            return focused!!
        }

        return next
    }

    /**
     * Records the target as the focused index right away, before the scroll has finished.
     */
    override fun smoothScrollToPosition(position: Int) {
        val scroller = SmoothFocusScroller(context)
        scroller.targetPosition = position
        layoutManager?.startSmoothScroll(scroller)

        focusedChildIndex = position
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on attach and removed on detach, so the listener lives only as long as the
        // window's view tree.
        viewTreeObserver.addOnGlobalFocusChangeListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalFocusChangeListener(this)
    }

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        // The new focus, if it lies inside this recycler
        val focusEnteredView = newFocus?.takeIf { isInsideRecycler(it) }

        // Record the global focus event
        val newFocusWithin = (focusEnteredView != null)

        if (focusEnteredView != null) {
            focusAnimator.animateOut(focusEnteredView)

            onChildSelectedListener?.invoke(focusedChildIndex)

            // Uses the value of focusWithin from before this change, so entry is handled once per
            // transition: the view the layout manager gives for focusedChildIndex gets focus on
            // the next frame, unless it is in layout or already focused.
            if (!focusWithin) {
                layoutManager?.q(focusedChildIndex)?.also {
                    Choreographer.getInstance().postFrameCallback(FocusFrameCallback(it, focusEnteredView))
                }
                scrollLocked = false
                onRecyclerFocusedListener?.invoke(true)
            }
        } else if (focusWithin) {
            onRecyclerFocusedListener?.invoke(false)
            scrollLocked = true
        }

        // Updated only after the comparisons above, which need the previous state.
        focusWithin = newFocusWithin

        // The old focus, if it lay inside this recycler
        val focusExitedView = oldFocus?.takeIf { isInsideRecycler(it) }

        // Runs even when the new focus is also inside, so moving between children animates both
        // views.
        if (focusExitedView != null) {
            focusAnimator.animateIn(focusExitedView)
        }
    }

    override fun removeViewAt(index: Int) {
        if (adapter?.x == true) {
            val view = getChildAt(index)
            val pos = getChildAdapterPosition(view)
            val innerFar = findRecyclerIn(view!!)
            if (innerFar != null) {
                // Reset the inner recycler's focused child before it is removed
                val childFocusedView = innerFar.layoutManager?.q(innerFar.focusedChildIndex)
                if (childFocusedView != null) {
                    FocusRestorer.restore(childFocusedView, innerFar)
                }
                adapter!!.c(pos)
            }
        }

        // Runs last, so getChildAt(index) above still finds the child being removed.
        super.removeViewAt(index)
    }

    override fun requestChildFocus(child: View?, focused: View?) {
        super.requestChildFocus(child, focused)

        child?.also {
            // Uses focusedChild as just set by super.requestChildFocus; the index changes only
            // while focus is within and the position is not NO_POSITION.
            val pos = getChildAdapterPosition(focusedChild)
            if (pos != NO_POSITION && focusedChildIndex != pos && focusWithin) {
                focusedChildIndex = pos
            }
        }
    }

    override fun smoothScrollBy(dx: Int, dy: Int) {
        // Scroll requests are dropped while focus is outside; otherwise the deltas go to m0 with
        // the shared interpolator and 800.
        if (!scrollLocked) {
            m0(dx, dy, scrollInterpolator, 800, false)
        }
    }

    override fun scrollBy(dx: Int, dy: Int) {
        if (!scrollLocked) super.scrollBy(dx, dy)
    }

    /**
     * first is the adapter position to store as the focused index and second the pixel offset;
     * with a layout manager other than LinearLayoutManager only the index is stored.
     */
    fun setFocusedIndex(scrollParams: Pair<Int, Int>) {
        // Set scrolling position explicitly
        focusedChildIndex = scrollParams.first

        (layoutManager as? LinearLayoutManager)?.apply {
            scrollToPositionWithOffset(focusedChildIndex, scrollParams.second)
        }
    }

    /**
     * Climbs at most five parents. Returns true when one of them is this recycler, and false as
     * soon as another instance is met, so a view in a nested recycler counts only for the
     * innermost one. Example: view, then item, then this gives true on the second step, while a
     * view six levels down gives false.
     */
    private fun isInsideRecycler(view: View): Boolean {
        var parent: View? = view
        var i = 0
        while (parent?.parent != null && i++ < 5) {
            with(parent) {
                parent = this.parent as? View
                if (parent == this@FocusAwareRecyclerView)
                    return true
                if (parent is FocusAwareRecyclerView)
                    break
            }
        }
        return false
    }

    class SmoothFocusScroller(context: Context) : LinearSmoothScroller(context) {

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel; at 320 dpi this is 100 / 320 = 0.3125 ms per pixel.
            return 100F / displayMetrics.densityDpi.toFloat()
        }

        override fun onTargetFound(
            targetView: View,
            state: RecyclerView.State,
            action: RecyclerView.SmoothScroller.Action
        ) {
            val dx = h(targetView, m())
            val dy = i(targetView, n())
            // Euclidean length of the deltas; for example, 30 and 40 give 50.
            val distance = sqrt(dy.toDouble() * dy + dx * dx).toInt()
            val time = k(distance)
            // Any positive result gives the same fixed 800 with the negated deltas, so the
            // distance only decides whether the action is updated.
            if (time > 0) {
                // Fixed duration with the recycler's own interpolator
                action.update(-dx, -dy, 800, scrollInterpolator)
            }
        }
    }
}
