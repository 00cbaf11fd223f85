/*
 * Shows a tonal card with a text label that fades in and slides in vertically, 20dp converted to
 * pixels, when its AnimatedVisibility scope enters, and fades out when it exits. It grabs focus
 * once after it first appears, and forwards clicks to the chain only on TV devices.
 */
package app.seek

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntOffset
import app.compose3.TonalCard
import motion.ThemeHolder
import app.player.viewmodel.ModifierChain
import app.theme.DeviceType
import app.theme.LocalDeviceType
import theme.dpToPx
import app.compose.wrappers2.ConstantIntLambda

@Composable
fun AnimatedVisibilityScope.SeekToInteractionButton(
    label: String,
    chain: ModifierChain?,
    modifier: Modifier = Modifier
) {
    val focusRequester = remember { FocusRequester() }
    val offsetPx = dpToPx(20)
    // Read during composition, so a click on any other device type does nothing, and a null chain
    // also makes the click a no-op.
    val isTv = LocalDeviceType.current == DeviceType.TV
    val enterFade = fadeIn(ThemeHolder.defaultSpec())
    val animationSpec = ThemeHolder.defaultSpec<IntOffset>()
    // Remembered against offsetPx so the lambda is rebuilt only when the pixel value changes.
    val initialOffset = remember(offsetPx) { ConstantIntLambda(offsetPx) }

    TonalCard(
        modifier = modifier
            .animateEnterExit(
                enter = enterFade + slideInVertically(animationSpec) { initialOffset.invoke(it) as Int },
                exit = fadeOut(ThemeHolder.defaultSpec())
            )
            .focusRequester(focusRequester)
            .testTag("SeekToInteractionButtonTestTag"),
        onClick = { if (isTv) chain?.invoke() },
        content = { Text(text = label) }
    )

    // Keyed on Unit, so focus is requested once on entering composition and not on recomposition;
    // the effect runs after the focusRequester modifier above is attached.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}
