/*
 * Moves the recycler view a little on each display frame. While dragging, it applies velocity
 * scaled by the maximum speeds. Otherwise it eases off a remaining offset set by scrollToChild,
 * moving a fixed share of it per second. scrollToChild works out that offset to centre a child,
 * clamps it to the content edges and restarts the frame loop, which keeps posting itself until 300
 * ms pass with no movement.
 */
package scroll

import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.view.Choreographer
import android.view.View
import android.view.accessibility.AccessibilityManager
import ui.animation.FrameTimer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.sytatro.FocusedIndexProvider
import logging.Logger
import no.renrolor.tv.core.common.logging.NonFatal
import no.renrolor.tv.core.ui.sytatro.tv.SytaTroRecyclerView
import views.contentBounds
import views.positionIn

/**
 * Scrolls a SytaTroRecyclerView frame by frame on the Choreographer, following drag velocity
 * while dragging and otherwise easing toward a target offset.
 */
class PhysicsScroller(private val recyclerView: SytaTroRecyclerView) {

    private val frameTimer = FrameTimer()

    /**
     * Multipliers for the maximum speeds; a zero component also disables that axis unless touch
     * exploration is on.
     */
    var velocity = PointF()
    /**
     * Wall-clock time of the last frame that moved; the loop stops 300 ms after it.
     */
    private var lastScrollTime: Long = 0

    private var dragging = false
    private var scrolling = false
    /**
     * Set when the focused position is targeted but q(0) returned null; frames then move up at
     * full speed until q(0) returns a view.
     */
    private var pendingAlign = false
    private val scrollingState = MutableStateFlow(false)
    /**
     * True while dragging or while frames are still moving the list.
     */
    val scrollingFlow = scrollingState.asStateFlow()

    /**
     * Pixels per second at a velocity of 1, since frames multiply by the delta in seconds.
     */
    var maxHorizontalVelocity = 4200f
    var maxVerticalVelocity = 2500f

    private val focusOffset = recyclerView.resources.getDimension(R.dimen.rail_top_padding)

    /**
     * Distance still to scroll on each axis; frames subtract what they move.
     */
    private val scrollOffset = PointF()

    private lateinit var currentFocusedChild: View

    private val accessibilityManager: AccessibilityManager =
        recyclerView.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    private val frameCallback = object : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            val delta = frameTimer.updateDeltaSeconds()

            val tvLayoutManager = recyclerView.layoutManager
            // While dragging, a velocity.x of 0.5 at 4200 with a 0.016 s frame moves 33 pixels.
            val dx = if (canScrollHorizontally()) {
                if (dragging) {
                    (velocity.x * maxHorizontalVelocity * delta).toInt()
                } else {
                    // An offset of 300 with a 0.016 s frame moves 28 pixels and leaves 271.2;
                    // truncation to Int stops movement once a frame's share drops below one pixel.
                    val moveAmount = scrollOffset.x * (
                        if (accessibilityManager.isTouchExplorationEnabled) {
                            // accessibility is active, scroll much faster
                            20f
                        } else {
                            6f
                        }
                        ) * delta
                    scrollOffset.x -= moveAmount
                    moveAmount.toInt()
                }
            } else {
                0
            }

            val dy = if (canScrollVertically()) {
                if (!dragging) {
                    if (pendingAlign) {
                        // While q(0) gives no view, the list moves up at maxVerticalVelocity,
                        // which is 40 pixels in a 0.016 s frame.
                        val firstView = tvLayoutManager?.q(0)
                        if (firstView == null) {
                            // scroll until we found the panel we need to focus
                            -maxVerticalVelocity * delta
                        } else {
                            // found first view, stopping initial scroller
                            pendingAlign = false
                            // The new offset puts this view focusOffset below the top, and easing
                            // starts in the same frame.
                            scrollOffset.y = firstView.positionIn(recyclerView).y - focusOffset
                            val moveAmount = scrollOffset.y * (
                                if (accessibilityManager.isTouchExplorationEnabled) {
                                    20f
                                } else {
                                    6f
                                }
                                ) * delta
                            scrollOffset.y -= moveAmount
                            moveAmount
                        }
                    } else {
                        val moveAmount = scrollOffset.y * (
                            if (accessibilityManager.isTouchExplorationEnabled) {
                                // accessibility is active, scroll much faster
                                20f
                            } else {
                                6f
                            }
                            ) * delta
                        scrollOffset.y -= moveAmount
                        moveAmount
                    }
                } else {
                    velocity.y * maxVerticalVelocity * delta
                }.toInt()
            } else {
                0
            }
            val currentTime = System.currentTimeMillis()
            // A still frame clears scrolling but does not stop the loop by itself; dragging keeps
            // the flow true.
            if (dx == 0 && dy == 0) {
                scrolling = false
                scrollingState.value = dragging
            } else {
                // A failing scroll is logged as non-fatal, and the frame still counts as a move.
                try {
                    recyclerView.scrollBy(dx, dy)
                } catch (exception: IllegalStateException) {
                    Logger.error(
                        NonFatal(
                            "PhysicsScroller, crashed while attempting scroll",
                            "",
                            exception
                        )
                    )
                }
                lastScrollTime = currentTime
                scrolling = true
                scrollingState.value = true
            }

            // Reposting only within 300 ms of the last move lets the loop end once movement stops;
            // scrollToChild restarts it.
            if (currentTime < lastScrollTime + 300) {
                Choreographer.getInstance().postFrameCallback(this)
            }
        }
    }

    /**
     * Touch exploration enables the axis whatever the velocity; otherwise the layout manager must
     * allow it and the velocity must be nonzero.
     */
    private fun canScrollHorizontally() =
        accessibilityManager.isTouchExplorationEnabled ||
            (
                recyclerView.layoutManager!!.canScrollHorizontally() &&
                    velocity.x != 0f
                )

    private fun canScrollVertically() =
        accessibilityManager.isTouchExplorationEnabled ||
            (
                recyclerView.layoutManager!!.canScrollVertically() &&
                    velocity.y != 0f
                )

    fun scrollToChild(child: View, position: Int) {
        setDragging(false)
        currentFocusedChild = child
        pendingAlign = false
        // This centres the child: at x 900 and width 300, in a list 1920 wide, the offset is 900 -
        // (960 - 150) = 90.
        scrollOffset.x = currentFocusedChild.positionIn(recyclerView).x -
            ((recyclerView.width / 2f) - (currentFocusedChild.width / 2f))
        // Leftward moves stop half a focusOffset past the content start. Rightward moves are
        // capped at the content's right edge and then extended by half a focusOffset.
        if (scrollOffset.x < 0) {
            scrollOffset.x = scrollOffset.x.coerceAtLeast(
                -recyclerView.computeHorizontalScrollOffset().toFloat() -
                    focusOffset / 2f
            )
        } else if (scrollOffset.x > 0) {
            val parentBounds: Rect? = recyclerView.contentBounds()
            if (parentBounds != null) {
                scrollOffset.x = scrollOffset.x.coerceAtMost(
                    (parentBounds.right - recyclerView.width).toFloat() + recyclerView.paddingRight
                ) + focusOffset / 2f
            }
        }
        scrollOffset.y = currentFocusedChild.positionIn(recyclerView).y -
            ((recyclerView.height / 2f) - (currentFocusedChild.height / 2f))
        if (scrollOffset.y < 0) {
            // For the adapter's focused position, the offset aligns with the view from q(0).
            // Otherwise it is clamped like the horizontal case, but with a full focusOffset.
            val firstPosition = when (val adapter = recyclerView.adapter) {
                is FocusedIndexProvider -> {
                    val index = adapter.getFocusedIndex()
                    if (index != null && index == position) {
                        val firstView = recyclerView.layoutManager?.q(0)
                        if (firstView != null) {
                            firstView.positionIn(recyclerView).y - focusOffset
                        } else {
                            // With no view yet, the offset stays zero and pendingAlign makes the
                            // frames search upward.
                            pendingAlign = true
                            0f
                        }
                    } else {
                        scrollOffset.y.coerceAtLeast(
                            -recyclerView.computeVerticalScrollOffset().toFloat() - focusOffset
                        )
                    }
                }
                else -> {
                    scrollOffset.y.coerceAtLeast(
                        -recyclerView.computeVerticalScrollOffset().toFloat() - focusOffset
                    )
                }
            }
            scrollOffset.y = firstPosition
        } else if (scrollOffset.y > 0) {
            val parentBounds: Rect? = recyclerView.contentBounds()
            // Without content bounds, the centring offset stays unclamped.
            scrollOffset.y = if (parentBounds != null) {
                scrollOffset.y.coerceAtMost(
                    (parentBounds.bottom - recyclerView.height).toFloat() + recyclerView.paddingBottom
                ) + focusOffset
            } else {
                scrollOffset.y
            }
        }

        frameTimer.updateDeltaSeconds()
        // Removing before posting keeps only one callback queued, so repeated calls never run two
        // updates per frame.
        Choreographer.getInstance().removeFrameCallback(frameCallback)
        Choreographer.getInstance().postFrameCallback(frameCallback)
    }

    /**
     * Publishes dragging or scrolling, so ending a drag leaves the flow true while frames still
     * move.
     */
    fun setDragging(shouldDrag: Boolean) {
        dragging = shouldDrag
        scrollingState.value = dragging || scrolling
    }
}
