/*
 * Builds the player's control row: a shadowed, clipped container, a scaled bubble host, a lock
 * button shown only when the passed state is visible, and a fullscreen toggle whose icon and
 * description follow screen orientation. Sizes come from the shared player dimensions.
 */
package app.player.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import app.display.isLandscape
import app.theme.LocalAppShapes
import app.theme.resolve
import app.theme.stringResourceOf
import app.ui.draw.shapeClip
import app.ui.modifiers.shapeShadow
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import player.ui.VisibleButtonState
import player.ui.sharedState
import app.ui.compose.BubbleHost
import ui.icons.AppIcons

@Composable
fun PlayerFullscreenButton(fullscreenButtonOnClick: () -> Unit, buttonState: VisibleButtonState) {
    val buttonSize = sharedState.current.buttonSize
    // The background comes last in the chain, after the clip, and its color comes from
    // FullscreenButtonBackgroundModifier, which picks the palette's dark75.
    val buttonModifier = Modifier
        .height(sharedState.current.containerHeight)
        .shapeShadow(LocalAppShapes.current.resolve { it.medium })
        .shapeClip(LocalAppShapes.current.resolve { it.small })
        .selrilixBackground(0, FullscreenButtonBackgroundModifier)
    Row(modifier = buttonModifier, verticalAlignment = Alignment.CenterVertically) {
        // Scale factor relative to a 24dp base size
        val some = remember(buttonSize) { 1 / (24 / buttonSize.value) }
        // Scales the bubble host by buttonSize/24, so a 36dp button gives 1.5 and a 24dp button
        // leaves it unscaled.
        BubbleHost(Modifier.scale(some))
        // When isVisible is false, the lock button is left out of composition entirely.
        if (buttonState.isVisible) {
            IconButton(onClick = buttonState.onClick, content = FullscreenButtonTextPreview)
        }
        IconButton(
            onClick = fullscreenButtonOnClick,
            modifier = Modifier.testTag("PlayerFullscreenButtonTestTag"),
        ) {
            // Landscape shows the exit-fullscreen icon and portrait shows the enter icon. The
            // second value of the pair is passed on as the string resource id for the description.
            val pair = if (isLandscape(LocalConfiguration.current)) {
                Pair(AppIcons.exitFullscreen, 2131886518)
            } else {
                Pair(AppIcons.enterFullscreen, 2131886881)
            }
            val icon = pair.component1()
            val contentDescription = pair.component2()
            Icon(
                painter = icon.painter(),
                contentDescription = stringResourceOf(contentDescription),
                modifier = Modifier.size(buttonSize),
            )
        }
    }
}
