/*
 * Builds the clickable portrait keyhole card. Focus on its interaction source shows the key and a
 * toast. A click marks the key as moved and then calls onClick. Both states feed the background
 * color and PortraitKeyHoleBoxContent.
 */
package app.keyhole

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.theme.SelrilixComposeColors
import app.theme.LocalShapes
import androidx.compose.ui.semantics.semantics
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackgroundAnimated

@Suppress("UNCHECKED_CAST")
@Composable
fun PortraitKeyHoleContent(modifier: Modifier, onClick: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    val keyMovedState = remember { mutableStateOf(false) }
    val keyGraphicsVisibleState = interactionSource.collectIsFocusedAsState()
    val context = LocalContext.current
    // This is a plain Boolean read, so the effect below restarts on every focus change, and the
    // toast fires only on gaining focus.
    val keyAnimationVisibleState = keyGraphicsVisibleState.value

    LaunchedEffect(key1 = keyAnimationVisibleState) {
        PortraitKeyHoleToast(context = context, visibleState = keyGraphicsVisibleState).invoke()
    }
    val keyholeContainerBoxSize = modifier
        .aspectRatio(ratio = 0.6666667f)
        .fillMaxSize(fraction = 1f)
        .semantics(true, {})
    val keyholeRectShape = LocalShapes.current.small
    // The key is the State object, not its value, so the lambda is built once and reads both
    // states each time it runs: moved gives dark, focused gives mediumLight20, otherwise medium.
    val backgroundColor = remember(keyGraphicsVisibleState) {
        KeyHoleSwitchLambda(0, keyMovedState, keyGraphicsVisibleState) as SelrilixComposeColors.() -> Color
    }
    BoxWithConstraints(
        modifier = keyholeContainerBoxSize
            .selrilixBackgroundAnimated(keyholeRectShape, backgroundColor)
            .clip(LocalShapes.current.small)
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                onClick = {
                    keyMovedState.value = true
                    onClick()
                }
            )
    ) {
        // with brings the box content's extension invoke into scope on this
        // BoxWithConstraintsScope.
        with(PortraitKeyHoleBoxContent(keyGraphicsVisibleState, keyMovedState)) {
            invoke()
        }
    }
}
