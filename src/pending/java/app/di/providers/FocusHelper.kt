/*
 * Bundles a provider whose behaviour depends on kind with static helpers for views, focus,
 * animation and Compose. On the instance side, kind chooses which value readConfigValue reads, and
 * get hands out the RemoteConfigManager instance. The companion builds and copies float animation
 * states through bit masks and measures a view against a root. It also stores and finds an owner
 * in a view tag up the parent chain, converts between two six-value direction codes and moves
 * focus inside a view group. Its remaining helpers remember click lists in Compose and register a
 * timeout clause on a select builder.
 */
package app.di.providers

import android.graphics.Rect
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.AndroidComposeView
import androidx.datastore.preferences.protobuf.r_2
import androidx.lifecycle.Z_2
import app.measurement.Flags
import app.measurement.FragmentSource
import app.login3.requireNonNullProvides
import views.ViewHelper
import delay.DelayHelper
import com.google.android.gms.internal.measurement.l5_2
import com.google.firebase.perf.config.RemoteConfigManager
import windowing.WindowListener
import favorites.FavoriteClickLambda
import favorites.FavoriteClickList
import keys.CopiedKeys
import select.NoOpCallback
import select.SelectBuilder
import select.SelectClauseImpl
import select.TimeoutClause
import config.ConfigSource
import inject.ValueProvider
import focus.FocusDirection
import focus.LocationCache
import geometry.Bounds
import animation.AnimatableState
import animation.AnimationVector1D
import animation.TypeConverters

/**
 * kind is fixed at construction, and among the members shown only readConfigValue reads it.
 */
open class FocusHelper(@JvmField val kind: Int) : FragmentSource, WindowListener, ValueProvider<Any>, ConfigSource {

    /**
     * The second argument is ignored; this delegates to the primary constructor with kind alone.
     */
    constructor(kind: Int, unused: Any?) : this(kind)

    override fun readConfigValue(): Any {
        // Kinds 9 and 10 convert their read to Int, and every other kind returns its read without
        // conversion.
        return when (kind) {
            9 -> {
                // read kept for its class initialization
                Flags.ALL
                l5_2.x.get().q0().toInt()
            }
            10 -> {
                Flags.ALL
                l5_2.x.get().J().toInt()
            }
            else -> {
                Flags.ALL
                l5_2.x.get().u()
            }
        }
    }

    override fun attachWindow(window: Window) {

    }

    override fun get(): Any {
        val instance = RemoteConfigManager.getInstance()
        // The instance goes through requireNonNullProvides before it is returned as the provided
        // value.
        requireNonNullProvides(instance)
        return instance
    }

    companion object {
        /**
         * Creates an [AnimatableState] for a float value; bit 2 of [mask] selects a zero velocity.
         */
        @JvmStatic
        fun Animatable(
            initialValue: Float,
            initialVelocity: Float,
            mask: Int
        ): AnimatableState<Float, AnimationVector1D> {
            // Example: mask 2 or 3 gives velocity 0 whatever initialVelocity is, while mask 0 or 1
            // keeps initialVelocity; other bits are not looked at.
            val velocity = if ((mask and 2) != 0) 0.0f else initialVelocity
            // Both frame-time fields start at Long.MIN_VALUE and the running flag starts false, so
            // the new state begins not running.
            return AnimatableState(
                TypeConverters.FloatConverter,
                initialValue,
                AnimationVector1D(velocity),
                Long.MIN_VALUE,
                Long.MIN_VALUE,
                false
            )
        }

        /**
         * Gets the bounds of this view in the root's coordinate system.
         */
        @JvmStatic
        fun View.viewBoundsInRoot(root: AndroidComposeView): Bounds {
            // location is a cached array that each getLocationInWindow call overwrites, so the
            // view's coordinates must be copied out before the root's are written into it.
            val location = LocationCache.location
            getLocationInWindow(location)
            val viewLeft = location[0]
            val viewTop = location[1]
            root.getLocationInWindow(location)
            val rootLeft = location[0]
            val rootTop = location[1]

            // Example: a view at window position (100, 250) and a root at (0, 50) give left 100
            // and top 200.
            val left = (viewLeft - rootLeft).toFloat()
            val top = (viewTop - rootTop).toFloat()

            // Right and bottom add the view's width and height to the root-relative origin, so a
            // 40 by 30 view at (100, 200) yields Bounds(100, 200, 140, 230).
            return Bounds(
                left,
                top,
                width + left,
                height + top
            )
        }

        @JvmStatic
        fun toFocusKind(value: Int): Int {
            // Results 0, 1 and 2 of r_2.a map to 3, 1 and 2; any other result throws
            // NoWhenBranchMatchedException.
            return when (r_2.a(value)) {
                0 -> 3
                1 -> 1
                2 -> 2
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Copies this state; bit 1 of [mask] keeps the current value, bit 2 the current velocity.
         */
        @JvmStatic
        fun AnimatableState<Float, AnimationVector1D>.copyAnimatable(
            value: Float,
            velocity: Float,
            mask: Int
        ): AnimatableState<Float, AnimationVector1D> {
            // The current value is read through a Number cast. Example: mask 1 or 3 keeps the
            // current value, and mask 0 or 2 takes the value argument.
            val newValue = if ((mask and 1) != 0) (valueState.value as Number).toFloat() else value
            val newVelocity = if ((mask and 2) != 0) (velocityVector as AnimationVector1D).value else velocity
            // Frame times and the running flag are carried over unchanged, so only value and
            // velocity can differ from the source state.
            return AnimatableState(
                typeConverter,
                newValue,
                AnimationVector1D(newVelocity),
                lastFrameTimeNanos,
                finishedTimeNanos,
                isRunning
            )
        }

        /**
         * Walks up from this view and returns the first owner stored in the owner tag.
         */
        @JvmStatic
        fun View.findViewTreeLifecycleOwner(): Z_2? {
            // The search starts at the receiver itself, so an owner tagged on this view wins over
            // any ancestor's.
            var view: View? = this
            while (view != null) {
                // A tag that is missing or is not a Z_2 is skipped, and the search moves up one
                // level.
                val owner = view.getTag(2131362633) as? Z_2
                if (owner != null) {
                    return owner
                }
                val parent = ViewHelper.parentOf(view)
                // A parent that is null or not a View ends the loop, and the method then returns
                // null.
                view = parent as? View
            }
            return null
        }

        @JvmStatic
        fun View.setViewTreeLifecycleOwner(
            lifecycleOwner: Z_2?
        ) {
            // Writes the same tag key that findViewTreeLifecycleOwner reads; null clears this
            // view's entry, so lookups go on to ancestors.
            setTag(2131362633, lifecycleOwner)
        }

        @JvmStatic
        fun <R> SelectBuilder<R>.selectWithTimeout(
            timeout: Long,
            block: suspend () -> R
        ) {
            // The timeout passes through DelayHelper.toDelayMillis before it is wrapped, and block
            // is registered against that clause with a no-op callback.
            val clause = TimeoutClause(DelayHelper.toDelayMillis(timeout))
            invoke(SelectClauseImpl(clause, NoOpCallback), block)
        }

        @JvmStatic
        fun toFocusSearchDirection(value: Int): Int? {
            // This is the inverse of toFocusDirection over the same six pairs: 5 gives 33 here and
            // 33 gives FocusDirection(5) there. Values outside 1 to 6 give null.
            return when (value) {
                5 -> 33
                6 -> 130
                3 -> 17
                4 -> 66
                1 -> 2
                2 -> 1
                else -> null
            }
        }

        @JvmStatic
        fun toFocusDirection(searchDirection: Int): FocusDirection? {
            // Any search direction other than the six listed gives null rather than a default.
            return when (searchDirection) {
                1 -> FocusDirection(2)
                2 -> FocusDirection(1)
                17 -> FocusDirection(3)
                33 -> FocusDirection(5)
                66 -> FocusDirection(4)
                130 -> FocusDirection(6)
                else -> null
            }
        }

        @JvmStatic
        @Composable
        fun remember(arr: Array<FavoriteClickLambda>): FavoriteClickList {
            // The key is the content hash, so a fresh array holding equal lambdas gets the
            // remembered list. asList is backed by arr, so later writes to that same array show up
            // in the list.
            val hash = arr.contentHashCode()
            return remember(hash) { FavoriteClickList(arr.asList()) }
        }

        @JvmStatic
        @Composable
        fun rememberKeyedValue(
            time: Any,
            value: Any,
            arr: Array<String>
        ): FavoriteClickLambda {
            // An array used as a remember key compares by identity, so a new array instance makes
            // a new copy; copyOf keeps later writes to arr out of CopiedKeys.
            val local = remember(arr) { CopiedKeys(arr.copyOf()) }
            // time is not a key, so if only time changes the earlier lambda with the old time is
            // returned.
            return remember(local, value) { FavoriteClickLambda(time, local, value) }
        }

        /**
         * Requests focus in the optional [direction] within this view hierarchy.  If there is a
         * [previouslyFocusedRect], this is also forwarded to the view system so that it can look for
         * the best candidate view for receiving focus.
         *
         * If the view doesn't have children (or its children are not focusable) and the view itself
         * is focusable, it will request focus on itself. Otherwise, if the view has children, then the
         * request will be handled by the view system.
         */
        @JvmStatic
        fun View.requestFocusInDirection(
            direction: Int?,
            previouslyFocusedRect: Rect?
        ): Boolean {
            // Without a direction the plain request is used, and previouslyFocusedRect is ignored.
            if (direction == null) return requestFocus()
            if (this !is ViewGroup) {
                return requestFocus(direction, previouslyFocusedRect)
            }
            // A group that already holds focus itself reports success without moving it.
            if (isFocused) return true

            // A focusable group with no focused descendant takes focus itself before any child
            // search.
            if (isFocusable && !hasFocus()) {
                return requestFocus(direction, previouslyFocusedRect)
            }

            // Compose views take the request directly.
            if (this is AndroidComposeView) {
                return requestFocus(direction, previouslyFocusedRect)
            }

            // Search from the given rect, falling back to this view.
            if (previouslyFocusedRect != null) {
                val nextFocus = FocusFinder.getInstance().findNextFocusFromRect(
                    this,
                    previouslyFocusedRect,
                    direction
                )
                // When no candidate lies in the direction from the rect, the group handles the
                // request itself.
                return if (nextFocus != null) {
                    nextFocus.requestFocus(direction, previouslyFocusedRect)
                } else {
                    requestFocus(direction, previouslyFocusedRect)
                }
            }

            // Without a rect, the search starts from the currently focused descendant, or from no
            // view when nothing inside has focus.
            val focused = if (hasFocus()) findFocus() else null
            val nextFocus = FocusFinder.getInstance().findNextFocus(this, focused, direction)
            // The group is asked only when no next view is found; a found view that refuses focus
            // returns false without that fallback.
            return nextFocus?.requestFocus(direction) ?: requestFocus(direction)
        }
    }
}
