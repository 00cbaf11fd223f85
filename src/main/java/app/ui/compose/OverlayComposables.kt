/*
 * Builds a live-content overlay from a LiveOverlayUiModel by stacking a status label, an optional
 * bottom progress bar and an optional not-started overlay in one box. LiveLabel pairs a dot with a
 * text label whose style depends on the device type. NotStartedOverlay shows its text while
 * focused or after a click toggle, with an animated dimmed background. The
 * MutableInteractionSource passed to LiveOverlay is handed down to NotStartedOverlay, so focus
 * reported through it drives that overlay's visibility. The isEmpty extension checks only whether
 * a not-started overlay model is present.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip
import app.theme.ColorSchemeLocal
import app.theme.DeviceType
import app.theme.SelrilixComposeColors
import app.theme.LocalDeviceType
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import app.theme.TypographyStyles
import modifiers.clickableIf
import modifiers.drawBackground
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

@Composable
fun LiveOverlay(
    uiModel: LiveOverlayUiModel,
    modifier: Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Box children draw in declaration order, so the not-started overlay, added last, lies over
    // the label and progress bar.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        LiveLabel(
            uiModel,
            Modifier.padding(LocalNrkDimensions.current.nrkSmall).align(Alignment.TopStart)
        )

        // A null progress omits the bar entirely; otherwise it is a 6 dp strip pinned to the
        // bottom edge.
        uiModel.progress?.let {
            val colors = ColorSchemeLocal.LocalColors.current
            // The colours are looked up once from the local scheme and handed over as lambdas
            // returning those captured values.
            HorizontalProgressWithAnimation(
                modifier = Modifier.fillMaxWidth().align(Alignment.BottomStart).height(6.dp),
                color = { colors.light },
                backgroundColor = { colors.mediumDark40 },
                progress = it
            )
        }

        // The same interaction source reaches the overlay; the default is remembered, so it stays
        // one instance across recompositions.
        uiModel.notStartedOverlayUiModel?.let { notStartedOverlayUiModel ->
            NotStartedOverlay(
                uiModel = notStartedOverlayUiModel,
                interactionSource = interactionSource,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

@Composable
@JvmName("Dot")
fun Dot(color: Color, isFilled: Boolean, modifier: Modifier) {
    Canvas(modifier = modifier) {
        // An unfilled dot is drawn as an outline using a default Stroke, otherwise as a solid
        // circle.
        if (isFilled) {
            drawCircle(color = color)
        } else {
            drawCircle(color = color, style = Stroke())
        }
    }
}

@Composable
fun LiveLabel(uiModel: LiveOverlayUiModel, modifier: Modifier = Modifier) {
    // TV devices get label1 styling; every other device type falls back to label2.
    val textStyle = when (LocalDeviceType.current) {
        DeviceType.TV -> TypographyStyles.cache.current.label1
        else -> TypographyStyles.cache.current.label2
    }

    Row(modifier = modifier) {
        Dot(uiModel.dotColor, uiModel.isDotFilled, Modifier.size(12.dp))
        Spacer(Modifier.width(4.dp))
        val labelColor = ColorSchemeLocal.LocalColors.current.white
        // The lambda is remembered so selrilixBackground receives the same instance on every
        // recomposition.
        val backgroundColor = remember<SelrilixComposeColors.() -> Color> { { darkBlack50 } }
        // Background comes before padding, so the dark fill also covers the horizontal padding
        // around the text.
        val labelModifier = Modifier
            .selrilixBackground(0.dp, backgroundColor)
            .padding(horizontal = LocalNrkDimensions.current.nrkExtraSmall)
            .clip(RectangleShape)
            .testTag("LiveOverlayLabel")

        Text(
            text = uiModel.text,
            modifier = labelModifier,
            color = labelColor,
            style = textStyle
        )
    }
}

@Composable
fun NotStartedOverlay(
    uiModel: NotStartedOverlayUiModel,
    interactionSource: MutableInteractionSource,
    modifier: Modifier
) {
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Remembered so the click toggle survives recomposition; each click flips it.
    val isClicked = remember { mutableStateOf(false) }
    // The overlay is shown while focused or after it has been toggled by a click
    val isVisible = isFocused || isClicked.value
    // Hidden state fades to transparent rather than removing the background, and
    // animateColorAsState moves linearly over 200 ms.
    val targetColor = if (isVisible) ColorSchemeLocal.LocalColors.current.darkBlack50 else Color.Transparent
    val backgroundColor = animateColorAsState(
        targetColor,
        tween(durationMillis = 200, easing = LinearEasing),
        label = "backgroundColor"
    )
    // TV uses the large dimension for text padding, other devices the medium one.
    val padding = when (LocalDeviceType.current) {
        DeviceType.TV -> LocalNrkDimensions.current.nrkLarge
        else -> LocalNrkDimensions.current.nrkMedium
    }
    // Clicking is enabled only off TV, so on TV the overlay appears solely through focus; the
    // toggle lambda is recreated only when interactionSource changes.
    val containerModifier = modifier
        .drawBackground(RectangleShape) { backgroundColor.value }
        .clickableIf(
            LocalDeviceType.current != DeviceType.TV,
            remember(interactionSource) { { isClicked.value = !isClicked.value } }
        )
        .testTag("NotStartedOverlayContainer")

    Box(modifier = containerModifier, contentAlignment = Alignment.TopStart) {
        // Entry fades and slides in, while exit only slides out without fading.
        AnimatedVisibility(
            visible = isVisible,
            enter = fadeIn() + slideInVertically(),
            exit = slideOutVertically()
        ) {
            Text(
                text = uiModel.text,
                modifier = Modifier.padding(padding)
            )
        }
    }
}

/**
 * True for a null receiver or when no not-started overlay model exists; progress and label data
 * are not considered.
 */
val LiveOverlayUiModel?.isEmpty: Boolean
    get() = this?.notStartedOverlayUiModel == null
