/*
 * Bundles several unrelated one-argument callbacks into one class and picks the behaviour by the
 * index given at construction. Each branch casts the untyped receiver and the stored payload to
 * the types it expects, so pairing an index with the wrong payload or receiver throws
 * ClassCastException at call time. Most branches write Compose graphics-layer or semantics
 * properties. Others navigate, store a measured size, lock player controls, react to focus, or
 * drive a game scene's frame loop.
 */
package app.onboarding.ui

import android.os.SystemClock
import android.view.Choreographer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.animation.core.Animatable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import app.common.NavigationModel
import app.common.PlayableItem
import app.favorites.ui.AvatarAnimationState
import app.navigation.tv.MainScreenNavigate
import app.player.viewmodel.PlayerViewModel
import app.trailer.trailerDestination
import app.ui.compose.BubbleArrangement
import app.ui.compose.BubbleArrangement.TipPlacement
import app.ui.compose.BubbleArrangement.TopPlacement
import logoutprofile.PositionAnimationHolder
import game.render.FrameDispatcher
import no.renrolor.tv.feature.vallelin.engine.GameSceneView
import game.render.SceneNode
import androidx.compose.ui.semantics.contentDescription

class DispatchingLambda : Function1<Any?, Unit> {

    /**
     * Selects the branch in invoke. Any value outside 0 to 9 falls through to the focus handler.
     */
    @JvmField
    val index: Int
    @JvmField
    val payload: Any?

    constructor(index: Int, payload: Any?) {
        this.index = index
        this.payload = payload
    }

    override fun invoke(receiver: Any?) {
        when (index) {
            0 -> {
                val scope = receiver as SemanticsPropertyReceiver
                scope.heading()
                scope.contentDescription = payload as String
            }
            1 -> {
                val navigationModel = receiver as NavigationModel
                val destination = navigationModel.createTvNavigationModel()
                // createTvNavigationModel can return null, and then no navigation happens.
                if (destination != null) {
                    (payload as MainScreenNavigate).invoke(destination)
                }
            }
            2 -> {
                val scope = receiver as GraphicsLayerScope
                // The avatar animation progress is used directly as the rotation angle in degrees,
                // read each time the layer is drawn.
                scope.rotationZ = ((payload as AvatarAnimationState).progress.value as Number).toFloat()
            }
            3 -> {
                val trailer = receiver as PlayableItem
                val navigator = payload as MainScreenNavigate
                navigator(trailerDestination(trailer))
            }
            // Stores the receiver, a measured IntSize, into the payload state so composition can
            // react to size changes.
            4 -> {
                (payload as MutableState<androidx.compose.ui.unit.IntSize>).value = receiver as androidx.compose.ui.unit.IntSize
            }
            5 -> {
                val scope = receiver as GraphicsLayerScope
                // Only a TopPlacement flips the layer by 180 degrees. Every other placement leaves
                // rotation untouched.
                when (payload as BubbleArrangement) {
                    is TopPlacement -> scope.rotationZ = 180.0f
                    else -> Unit
                }
            }
            6 -> { // per-frame tick of the game scene
                val view = payload as GameSceneView
                // The node array is rebuilt only when flagged dirty, so the loop below iterates a
                // snapshot that later list changes do not affect.
                if (view.displayListDirty) {
                    view.renderablesDisplayList = view.renderables.toTypedArray<SceneNode?>()
                    view.displayListDirty = false
                }
                val clock = view.clock
                val now = SystemClock.uptimeMillis()
                val last = clock.timestamp
                val elapsed = now - last
                var delta = 0.0f
                // While the stored timestamp is zero or less, delta stays 0 instead of covering
                // the whole uptime. For example, ticks at 1000 and 1016 ms give a delta of 0.016
                // s.
                if (last > 0.0f) {
                    delta = elapsed / 1000.0f
                }
                // Saving now before advancing the nodes makes the next tick measure from this one.
                clock.timestamp = now
                for (node in view.renderablesDisplayList) {
                    node?.advance(delta)
                }
                // Re-posting each frame keeps the loop running, and once the view is detached
                // nothing is posted and the loop stops. The callback re-enters this same instance,
                // and this branch ignores the receiver.
                if (view.isAttachedToWindow) {
                    Choreographer.getInstance().postFrameCallback(FrameDispatcher { this(view) })
                }
            }
            7 -> {
                val scope = receiver as GraphicsLayerScope
                // Uses half of the animated value, so 40 becomes a 20-pixel shift.
                scope.translationX = ((payload as Animatable<*, *>).value as Number).toFloat() * 0.5f
            }
            8 -> {
                val scope = receiver as GraphicsLayerScope
                // A top-left origin makes the scale grow from that corner, so the translations
                // place the corner itself.
                scope.transformOrigin = TransformOrigin(0.0f, 0.0f)
                val transform = payload as PositionAnimationHolder
                scope.translationX = transform.adultProfileX.value
                scope.translationY = transform.adultProfileY.value
                scope.scaleX = transform.adultProfileScaleX.value
                scope.scaleY = transform.adultProfileScaleY.value
            }
            // Controls lock whenever the received flag is false and unlock when it is true.
            9 -> {
                (payload as PlayerViewModel).controlsLocked.value = !(receiver as Boolean)
            }
            else -> {
                // Covers any other index. The payload action runs only when focus is gained, not
                // when it is lost.
                val focusState = receiver as FocusState
                if (focusState.isFocused) {
                    (payload as Function0<*>).invoke()
                }
            }
        }
    }
}
