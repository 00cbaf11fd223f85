/*
 * A composable that passes its transition, content, modifier, enter and exit holders and
 * composable lambda unchanged to SlideContent, adding no behaviour of its own.
 */
package app.animation2

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

@Composable
fun SlideContentLambda(state: Transition<Any?>, content: (Any?) -> Unit, modifier: Modifier, enter: PaddingValuesHolder, exit: SlideExitHolder, transition: ComposableLambda) {
    SlideContent(state, content, modifier, enter, exit, transition)
}
