package no.renrolor.sytatro.tv.noncentered

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.PathInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.r_2
import geometry.ScrollOffsets
import animation.DefaultFocusAnimator
import animation.FocusAnimator
import callbacks.FocusFrameCallback
import focus.FocusSearchOverride

/**
 * A RecyclerView for TV rows whose focused child is not kept centred. It tracks which child had
 * focus, and it saves and restores the scroll state of nested instances as their rows leave and
 * re-enter the view.
 */
open class SytaTroNonCentered @JvmOverloads constructor(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs), ViewTreeObserver.OnGlobalFocusChangeListener {

    private var hasFocus = false
    private var scrollSuppressed = false
    var focusedChildIndex = 0

    /*
    * Smooth scrolls use a custom interpolator and a fixed duration of 800 ms.
    * They are skipped while scrolling is suppressed.
    */
    override fun m0(dx: Int, dy: Int) {
        if (!scrollSuppressed) n0(dx, dy, scrollInterpolator, 800, false)
    }

    var onChildSelectedListener: ((Int) -> Unit)? = null

    /*
     * Called with true when focus enters this view and with false when it leaves it.
     */
    var onRecyclerFocusedListener: ((Boolean) -> Unit)? = null
    var focusSearchOverride: FocusSearchOverride? = null

    /*
    * Asks the override first, then the default search.
    * When neither finds a view, the focused view itself is returned.
    */
    override fun focusSearch(focused: View?, direction: Int) = (focusSearchOverride?.focusSearch(focused, direction)
            ?: super.focusSearch(focused, direction)) ?: focused!!

    // Remembers the adapter position of the focused child while this view has focus
    override fun requestChildFocus(child: View?, focused: View?) {
        super.requestChildFocus(child, focused)
        child?.apply {
            val index = M(focusedChild)
            // The index is only updated while focus is inside this view, so focus passing through
            // on its way out does not overwrite the remembered index.
            if (index != -1 && focusedChildIndex != index && hasFocus) {
                focusedChildIndex = index
            }
        }
    }

    // Smoothly scrolls to the position and marks it as the focused index
    override fun o0(position: Int) {
        val scroller = Scroller(context)
        scroller.a = position
        layoutManager?.V0(scroller)
        focusedChildIndex = position
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.apply {
            addOnGlobalFocusChangeListener(this@SytaTroNonCentered)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalFocusChangeListener(this)
    }

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        // hasFocus still holds the previous state here, so the branches below run only on entering
        // or leaving.
        hasFocus = if (newFocus != null && isInside(newFocus)) {
            focusAnimator.onFocusGained(newFocus)
            onChildSelectedListener?.invoke(focusedChildIndex)

            if (!hasFocus) {
                // On entering, the remembered child is handed to a frame callback together with
                // the newly focused view, which runs on the next frame.
                layoutManager?.t(focusedChildIndex)?.also {
                    Choreographer.getInstance().postFrameCallback(FocusFrameCallback(it, newFocus))
                }

                scrollSuppressed = false
                onRecyclerFocusedListener?.invoke(true)
            }

            true
        } else {
            if (hasFocus) {
                onRecyclerFocusedListener?.invoke(false)
                // Suppressing smooth scrolls after focus leaves stops an unfocused row from
                // animating in response to later scroll requests.
                scrollSuppressed = true
            }
            false
        }

        if (oldFocus != null && isInside(oldFocus)) {
            focusAnimator.onFocusLost(oldFocus)
        }
    }

    /**
     * This walks at most five parents up. It stops at the first other SytaTroNonCentered, so a
     * view inside a nested row does not count as inside the outer one.
     */
    private fun isInside(view: View?): Boolean {
        var currentParent = view
        var level = 0
        while (currentParent?.parent != null && level < 5) {
            currentParent = currentParent.parent as? View
            level++
            if (currentParent == this) {
                return true
            } else if (currentParent is SytaTroNonCentered) {
                break
            }
        }
        return false
    }

    override fun addView(child: View, index: Int) {
        super.addView(child, index)

        val adapter = adapter
        // Saved state is keyed by item id, so this is skipped when adapter.B is false.
        if (adapter != null && adapter.B) {
            val position = M(child)
            // A re-added row gets back the index and offset saved when it was removed. A row never
            // saved starts at index 0 with offset 0.
            findInTree(child)?.also { center ->
                center.setFocusedIndex(savedScrollParams[adapter.e(position).toInt()]
                        ?: Pair(0, 0))

            }

        }
    }

    override fun removeViewAt(index: Int) {
        val adapter = adapter
        if (adapter != null && adapter.B) {
            val view = getChildAt(index)
            val position = M(view)
            // The state is saved before super removes the view, while the nested row's children
            // can still be measured.
            findInTree(view)?.also { center ->
                val offset = center.layoutManager?.t(center.focusedChildIndex)?.let { focusedChild ->
                    ScrollOffsets.offsetFor(focusedChild, center).x
                } ?: 0
                savedScrollParams[adapter.e(position).toInt()] = Pair(center.focusedChildIndex, offset)
                // The detached nested row is kept from smooth scrolling until it gains focus
                // again.
                center.scrollSuppressed = true
            }

        }
        super.removeViewAt(index)
    }

    /*
     * Focused index and horizontal offset of the focused child of each nested SytaTroNonCentered,
     * keyed by the item id of the row that held it, saved when the row is removed.
     */
    @SuppressLint("UseSparseArrays")
    private val savedScrollParams = HashMap<Int, Pair<Int, Int>>()
    var focusAnimator: FocusAnimator = DefaultFocusAnimator(resources)

    /*
    * Restores a saved focused index (first) and scroll offset (second).
    */
    fun setFocusedIndex(scrollParams: Pair<Int, Int>) {
        val layoutManager = layoutManager
        focusedChildIndex = scrollParams.first
        if (layoutManager is LinearLayoutManager) {
            layoutManager.x = focusedChildIndex
            layoutManager.y = scrollParams.second
            // The -1 is written into layoutManager.A before H0() so that the index and offset in x
            // and y are what the next layout uses.
            layoutManager.A?.A = -1
            layoutManager.H0()
        }
    }

    private class Scroller(context: Context) : r_2(context) {

        /**
         * The factor is 100 divided by densityDpi. At 320 dpi that gives 0.3125.
         */
        override fun j(displayMetrics: DisplayMetrics) = 100f / displayMetrics.densityDpi

        override fun e(targetView: View, state: RecyclerView.y_2, action: RecyclerView.x_2.a_2) {
            val dx = h(targetView, m())
            val dy = i(targetView, n())
            val distance = Math.sqrt(dy.toDouble() * dy + dx * dx).toInt()
            val time = k(distance)
            // The computed time only decides whether to scroll. When it is positive, the scroll
            // still uses the fixed 800 ms.
            if (time > 0) {
                action.b(-dx, -dy, 800, scrollInterpolator)
            }
        }
    }

    companion object {
        private val scrollInterpolator = PathInterpolator(0.12f, 0.28f, 0.17f, 0.99f)

        /**
         * This is a depth-first search that returns the first SytaTroNonCentered found,
         * including the parent itself.
         */
        private fun findInTree(parent: View?): SytaTroNonCentered? {
            if (parent is ViewGroup) {
                if (parent is SytaTroNonCentered) {
                    return parent
                }
                var child: View
                for (i in 0 until parent.childCount) {
                    child = parent.getChildAt(i)
                    val center = findInTree(child)
                    if (center != null) return center
                }
            }

            return null
        }
    }
}
