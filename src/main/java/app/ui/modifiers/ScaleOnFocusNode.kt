/*
 * Scales its drawn content about its center in response to focus changes and to presses of the
 * center or Enter key. Each focus change or key press launches a coroutine on the node's scope
 * that animates one shared Animatable. Before launching, it cancels the job held in focusJob, so
 * the latest event wins. Drawing reads that Animatable and applies it as a scale transform. Events
 * that arrive while the node is detached only send a non-fatal report, and key events are never
 * consumed.
 */
package app.ui.modifiers

import app.theme.Easings
import logging.reportNonFatal
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.KeyInputModifierNode
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.node.DrawModifierNode
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ScaleOnFocusNode(
    internal var focusedScale: Float,
    internal var unfocusedScale: Float,
    internal var itemName: String
) : Modifier.Node(), DrawModifierNode, FocusEventModifierNode, KeyInputModifierNode {
    /**
     * Shared by the key and focus handlers; it starts at 1f, so content draws at normal size until
     * an event animates it.
     */
    private val scaleAnimatable = Animatable(initialValue = 1f)
    /**
     * Last focus state handled while attached; a later focus event carrying an equal state is
     * ignored.
     */
    private var focusState: FocusState? = null
    /**
     * Holds only the most recent animation coroutine, so the next event can cancel the one still
     * running.
     */
    private var focusJob: Job? = null

    override fun onPreKeyEvent(keyEvent: KeyEvent): Boolean {
        // Only the two keys DirectionCenter and Enter change the scale; any other key passes through
        // untouched.
        if (!(keyEvent.key == Key.DirectionCenter || keyEvent.key == Key.Enter)) {
            return false
        }

        return if (isAttached) {
            // Any type other than KeyDown, such as KeyUp, counts as a release and restores
            // focusedScale; e.g. with 1.1f and 0.95f, a press shrinks the item to 0.95 and the
            // release returns it to 1.1.
            val keyDown = keyEvent.type == KeyEventType.KeyDown
            focusJob?.cancel()
            focusJob = coroutineScope.launch {
                val targetValue = when {
                    keyDown -> unfocusedScale
                    else -> focusedScale
                }

                scaleAnimatable.animateTo(
                    targetValue = targetValue,
                    animationSpec = tween(
                        durationMillis = 50,
                        delayMillis = 0,
                        easing = Easings.easeOutEmphasized,
                    )
                )
            }
            // Returning false leaves the key event unconsumed, so later handlers still receive it.
            false
        } else {
            reportNonFatal(
                "SeriesPage: onPreKeyEvent called on without modifier being attached",
                "itemName=$itemName, keyEvent=$keyEvent",
                null
            )
            false
        }
    }

    override fun onKeyEvent(keyEvent: KeyEvent): Boolean {
        return false
    }


    override fun onReset() {
    }

    override fun onFocusEvent(focusState: FocusState) {
        if (focusState != this.focusState) {
            if (isAttached) {
                this.focusState = focusState
                focusJob?.cancel()
                focusJob = coroutineScope.launch {

                    val targetValue = when {
                        // Losing focus returns to 1f, not unfocusedScale, which applies only while
                        // a key is held down.
                        focusState.isFocused -> focusedScale
                        else -> 1f
                    }

                    scaleAnimatable.animateTo(
                        targetValue = targetValue,
                        animationSpec = spring(
                            dampingRatio = 0.75f,
                            stiffness = when {
                                focusState.isFocused -> 600f
                                else -> 200f
                            }
                        )
                    )
                }
            } else {
                reportNonFatal(
                    "SeriesPage: onFocusEvent called on without modifier being attached",
                    "itemName=$itemName, focusState=$focusState",
                    null
                )
            }
        }
    }


    override fun ContentDrawScope.draw() {
        // Reading the Animatable's value inside draw means each animation frame invalidates only
        // drawing, not layout.
        val scale = scaleAnimatable.value
        withTransform({
            // Scaling about center keeps the item centered while it changes size, and because
            // layout size is untouched, neighbouring items do not move.
            scale(scaleX = scale, scaleY = scale, center)
        }) {
            this@draw.drawContent()
        }
    }
}
