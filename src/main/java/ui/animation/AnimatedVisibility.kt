/*
 * Shows content while a nullable value is non-null and runs the exit transition when it turns
 * null. It passes the last non-null value to content, so the content can still draw while exiting.
 */
package ui.animation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref

@Composable
fun animatedVisibility(
    visibilityState: Any?,
    modifier: Modifier,
    enter: EnterTransition,
    exit: ExitTransition,
    content: @Composable AnimatedVisibilityScope.(Any) -> Unit,
) {
    // Holds the last non-null value so the content can still be drawn while exiting.
    val state = remember { Ref<Any>() }
    if (visibilityState != null) {
        state.value = visibilityState
    }

    AnimatedVisibility(
        visible = visibilityState != null,
        modifier = modifier,
        enter = enter,
        exit = exit,
    ) {
        // Clears the stored value once the animated content leaves composition after its exit.
        DisposableEffect(Unit) {
            onDispose {
                state.value = null
            }
        }

        // With nothing stored, the block draws nothing rather than passing null to content.
        val currentState = state.value ?: return@AnimatedVisibility
        content(currentState)
    }
}
