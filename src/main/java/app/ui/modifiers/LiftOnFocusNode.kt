/*
 * Focus events drive a spring animation of offsetAnimatable in the node's coroutine scope, and
 * draw translates the content by the animation's current value. focusState filters out repeated
 * events, and focusJob holds the running animation so that each new state cancels the previous one
 * before launching.
 */
package app.ui.modifiers

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.spring
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import logging.reportNonFatal
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Offsets the content vertically by an animated amount while it is focused.
 */
class LiftOnFocusNode(
    var itemName: String,
    var liftOffset: Dp,
) : Modifier.Node(), DrawModifierNode, FocusEventModifierNode {

    var focusState: FocusState? = null
    var focusJob: Job? = null
    val offsetAnimatable = Animatable(0.dp, Dp.VectorConverter)

    override fun onFocusEvent(focusState: FocusState) {
        // The first event always passes, because focusState starts as null.
        if (focusState == this.focusState) {
            return
        }
        // coroutineScope is only usable while the node is attached. Nothing is stored on this
        // path, so the same event can still take effect once the node is attached.
        if (!isAttached) {
            reportNonFatal(
                "onFocusEvent called on without modifier being attached",
                "itemName=$itemName, focusState=$focusState",
                null
            )
            return
        }
        this.focusState = focusState
        focusJob?.cancel()
        focusJob = coroutineScope.launch {
            // Focusing springs to liftOffset with stiffness 600, and losing focus springs back to
            // 0.dp with stiffness 200; both use a damping ratio of 0.75.
            offsetAnimatable.animateTo(
                if (focusState.isFocused) liftOffset else 0.dp,
                spring(0.75f, if (focusState.isFocused) 600.0f else 200.0f)
            )
        }
    }

    override fun ContentDrawScope.draw() {
        val offset = offsetAnimatable.value.toPx()
        translate(0f, offset) {
            this@draw.drawContent()
        }
    }
}
