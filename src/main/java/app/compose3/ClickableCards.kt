/*
 * Builds clickable, focus-aware row containers whose background and content colors follow the
 * theme colors and the state of a MutableInteractionSource. ClickableSurface does the shared work:
 * it layers shadow, clipping, a background fill, click handling and padding onto a Row, and hands
 * the chosen content color to the content lambda. AlphaSurface and ClickableCard pick colors from
 * focus and press state and provide a translucent indication color before delegating to it. The
 * button and card variants below only fix shape, height, padding, shadow and background for those
 * two. In every variant the same interaction source feeds both the modifiers and the focus or
 * press observers, which is what lets the colors track real interaction state.
 */
package app.compose3

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.DeviceType
import app.theme.SelrilixComposeColors
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import app.theme.ColorSchemeLocal.LocalColorsState
import app.theme.LocalDeviceType
import app.theme.LocalIndicationColor
import app.theme.ColorSchemeLocal.LocalEventColorsState
import app.theme.resolveAdultShape
import androidx.compose.foundation.interaction.collectIsPressedAsState
import app.ui.modifiers.cardShadow
import app.ui.modifiers.animatedShadow
import app.ui.modifiers.SemanticsProperties.buttonBackgroundColorProperty
import androidx.compose.ui.draw.clip

/**
 * A focusable but not clickable row: while focused it fills with the theme's light color and gives
 * its content the dark color, otherwise it stays transparent and gives content white.
 */
@Composable
fun ThemedContainer(
    modifier: Modifier,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    horizontalArrangement: Arrangement.HorizontalOrVertical = Arrangement.Center,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable RowScope.(Color) -> Unit
) {
    // The focusable modifier on the Row reports into this same interactionSource, which is what
    // makes this state flip when the row gains or loses focus.
    val isFocused by interactionSource.collectIsFocusedAsState()
    val colors = LocalColorsState.current
    val interactionColors = LocalEventColorsState.current
    // The indication color here is the full-opacity dark event color, unlike the 0.7 alpha copy
    // that AlphaSurface and ClickableCard provide.
    CompositionLocalProvider(
        LocalIndicationColor provides interactionColors.value.dark
    ) {
        Row(
            modifier = modifier
                .background(if (isFocused) colors.value.light else Color.Transparent)
                .focusable(interactionSource = interactionSource),
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = verticalAlignment
        ) {
            // Example: unfocused, the row is transparent and content receives white; focused, the
            // row turns light and content receives dark, so the text stays readable against the
            // light fill.
            content(if (isFocused) colors.value.dark else colors.value.white)
        }
    }
}

/**
 * Shared base for every clickable variant here. `color` is a lambda so the background fill and the
 * semantics property evaluate it when they run, not only at composition.
 */
@Composable
fun ClickableSurface(
    modifier: Modifier,
    color: () -> Color,
    contentColor: Color,
    shape: Shape,
    padding: PaddingValues,
    verticalAlignment: Alignment.Vertical,
    horizontalArrangement: Arrangement.Horizontal,
    interactionSource: MutableInteractionSource,
    enabled: Boolean,
    onClick: () -> Unit,
    shadow: CardShadow = CardShadow.Shadow,
    showIndication: Boolean = true,
    content: @Composable RowScope.(Color) -> Unit
) {
    // Read during composition, so a focus change recomposes this function and re-runs the shadow
    // branch below.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Starts as the empty Modifier so that when no branch adds a shadow, `then(shadowModifier)`
    // adds nothing to the chain.
    var shadowModifier: Modifier = Modifier
    // Ordinal 0: no shadow, 1: always a shadow, 2: a shadow only while focused
    when (shadow.ordinal) {
        0 -> Unit
        1 -> {
            val deviceType = LocalDeviceType.current
            val focused = isFocused
            // TV gets animatedShadow, which is passed the focus flag. Every other device type gets a
            // plain cardShadow that does not depend on focus.
            shadowModifier = if (deviceType == DeviceType.TV) {
                shadowModifier.animatedShadow(shape, focused)
            } else {
                shadowModifier.cardShadow(shape)
            }
        }
        // Unfocused, shadowModifier stays empty and the card has no shadow; once focused it gains
        // one. Inside this branch `focused` is always true, so on TV animatedShadow is always
        // passed true.
        2 -> if (isFocused) {
            val deviceType = LocalDeviceType.current
            val focused = isFocused
            shadowModifier = if (deviceType == DeviceType.TV) {
                shadowModifier.animatedShadow(shape, focused)
            } else {
                shadowModifier.cardShadow(shape)
            }
        }
        else -> throw NoWhenBranchMatchedException()
    }
    // Order matters: the shadow comes before clip so it is drawn outside the clipped shape, the
    // fill and the click indication come after clip so both take the shape, and padding is last so
    // it sits inside the filled and clickable area.
    Row(
        modifier = modifier
            .then(shadowModifier)
            .clip(shape)
            .drawBehind { drawRect(color()) }
            .clickable(
                interactionSource = interactionSource,
                indication = if (enabled && showIndication) LocalIndication.current else null,
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            )
            .focusable(enabled = false, interactionSource = interactionSource)
            .semantics(mergeDescendants = false) { buttonBackgroundColorProperty = color() }
            .padding(padding),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment
    ) {
        // Providing LocalContentColor lets Material text and icons inside pick up the color by
        // default, while the same value is also passed to content for code that draws with it
        // directly.
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            content(contentColor)
        }
    }
}

/**
 * Clickable surface whose fill is the theme's light color while focused and transparent otherwise,
 * with content in dark or white to match; shadow and showIndication stay at ClickableSurface's
 * defaults.
 */
@Composable
fun AlphaSurface(
    modifier: Modifier,
    horizontalArrangement: Arrangement.HorizontalOrVertical,
    padding: PaddingValues,
    interactionSource: MutableInteractionSource,
    shape: Shape,
    enabled: Boolean,
    onClick: () -> Unit,
    content: @Composable RowScope.(Color) -> Unit
) {
    val isFocused by interactionSource.collectIsFocusedAsState()
    val colors = LocalColorsState.current
    val interactionColors = LocalEventColorsState.current
    // The indication uses the dark event color at 70 percent alpha, so the press or focus
    // indication is softened over the surface.
    CompositionLocalProvider(
        LocalIndicationColor provides interactionColors.value.dark.copy(alpha = 0.7f)
    ) {
        // isFocused is read both in the color lambda and for contentColor, so background and
        // content color switch together when focus changes.
        ClickableSurface(
            modifier = modifier,
            color = { if (isFocused) colors.value.light else Color.Transparent },
            contentColor = if (isFocused) colors.value.dark else colors.value.white,
            shape = shape,
            padding = padding,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = horizontalArrangement,
            interactionSource = interactionSource,
            enabled = enabled,
            onClick = onClick,
            content = content
        )
    }
}

/**
 * Round button with no horizontal padding, built on AlphaSurface with CircleShape; the
 * verticalAlignment parameter is not forwarded, and AlphaSurface always centers content
 * vertically.
 */
@Composable
fun ClickableButton(
    modifier: Modifier,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    horizontalArrangement: Arrangement.HorizontalOrVertical = Arrangement.Center,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
    enabled: Boolean = true,
    content: @Composable RowScope.(Color) -> Unit
) {
    AlphaSurface(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        padding = PaddingValues(horizontal = 0.dp),
        interactionSource = interactionSource,
        shape = CircleShape,
        enabled = enabled,
        onClick = onClick,
        content = content
    )
}

/**
 * Button with a fixed height taken from the theme dimensions, 18 dp of horizontal padding and the
 * theme's medium shape, built on AlphaSurface.
 */
@Composable
fun PaddedClickableButton(
    modifier: Modifier = Modifier,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    horizontalArrangement: Arrangement.HorizontalOrVertical = Arrangement.Center,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable RowScope.(Color) -> Unit
) {
    AlphaSurface(
        modifier = modifier.height(LocalNrkDimensions.current.buttonHeight),
        horizontalArrangement = horizontalArrangement,
        padding = PaddingValues(horizontal = 18.dp),
        interactionSource = interactionSource,
        shape = LocalShapes.current.medium,
        enabled = enabled,
        onClick = onClick,
        content = content
    )
}

/**
 * General card: the caller chooses colors as lambdas over the theme colors, and focus or press
 * state can override them. Most of the card variants below delegate here.
 */
@Composable
fun ClickableCard(
    modifier: Modifier = Modifier,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
    padding: PaddingValues,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    backgroundColor: (SelrilixComposeColors.() -> Color)? = null,
    contentColor: SelrilixComposeColors.() -> Color = { white },
    shape: Shape,
    enabled: Boolean = true,
    shadow: CardShadow = CardShadow.Shadow,
    highlightOnFocus: Boolean = true,
    showIndication: Boolean = true,
    onClick: () -> Unit,
    content: @Composable RowScope.(Color) -> Unit
) {
    val isFocused by interactionSource.collectIsFocusedAsState()
    val isPressed by interactionSource.collectIsPressedAsState()
    val colors = LocalColorsState.current
    val interactionColors = LocalEventColorsState.current
    // With highlightOnFocus false, focus changes neither background nor content color; only a
    // press still changes the content color.
    val useFocusedColors = isFocused && highlightOnFocus
    // Precedence is focus highlight, then press, then the caller's color. Example: focused with
    // highlightOnFocus false and not pressed gives contentColor(colors), which is white by
    // default; pressed gives dark whatever the other flags.
    val resolvedContentColor = when {
        useFocusedColors -> colors.value.dark
        isPressed -> colors.value.dark
        else -> colors.value.contentColor()
    }
    CompositionLocalProvider(
        LocalIndicationColor provides interactionColors.value.dark.copy(alpha = 0.7f)
    ) {
        // Background: focused with highlight gives light; otherwise the caller's backgroundColor,
        // or transparent when it is null. Pressing alone does not change the background.
        ClickableSurface(
            modifier = modifier,
            color = {
                if (useFocusedColors) colors.value.light
                else backgroundColor?.invoke(colors.value) ?: Color.Transparent
            },
            contentColor = resolvedContentColor,
            shape = shape,
            padding = padding,
            verticalAlignment = verticalAlignment,
            horizontalArrangement = horizontalArrangement,
            interactionSource = interactionSource,
            enabled = enabled,
            onClick = onClick,
            shadow = shadow,
            showIndication = showIndication,
            content = content
        )
    }
}

/**
 * Circular card with no padding by default and no background color, so it stays transparent until
 * focus highlights it.
 */
@Composable
fun ContentCard(
    modifier: Modifier,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    horizontalArrangement: Arrangement.HorizontalOrVertical = Arrangement.Center,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    padding: PaddingValues = PaddingValues(0.dp),
    onClick: () -> Unit,
    shadow: CardShadow = CardShadow.Shadow,
    enabled: Boolean = true,
    content: @Composable RowScope.(Color) -> Unit
) {
    ClickableCard(
        modifier = modifier,
        verticalAlignment = verticalAlignment,
        horizontalArrangement = horizontalArrangement,
        padding = padding,
        interactionSource = interactionSource,
        shape = CircleShape,
        enabled = enabled,
        shadow = shadow,
        onClick = onClick,
        content = content
    )
}

/**
 * Card of fixed height with 18 dp of horizontal padding and no background color. Its default shape
 * comes from the theme's large shape passed through resolveAdultShape, and the caller can choose
 * the content color and turn off the focus highlight.
 */
@Composable
fun TonalCard(
    modifier: Modifier = Modifier,
    shape: Shape = LocalShapes.current.resolveAdultShape { large },
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    horizontalArrangement: Arrangement.HorizontalOrVertical = Arrangement.Center,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
    highlightOnFocus: Boolean = true,
    contentColor: SelrilixComposeColors.() -> Color = { white },
    content: @Composable RowScope.(Color) -> Unit
) {
    ClickableCard(
        modifier = modifier.height(LocalNrkDimensions.current.buttonHeight),
        verticalAlignment = verticalAlignment,
        horizontalArrangement = horizontalArrangement,
        padding = PaddingValues(horizontal = 18.dp),
        interactionSource = interactionSource,
        backgroundColor = null,
        contentColor = contentColor,
        shape = shape,
        highlightOnFocus = highlightOnFocus,
        onClick = onClick,
        content = content
    )
}

/**
 * Lower, smaller card using the theme's small button height and small shape, with 8 dp of default
 * horizontal padding; shadow, highlight and indication stay at ClickableCard's defaults.
 */
@Composable
fun CompactCard(
    modifier: Modifier = Modifier,
    shape: Shape = LocalShapes.current.resolveAdultShape { small },
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    horizontalArrangement: Arrangement.HorizontalOrVertical = Arrangement.Center,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    padding: PaddingValues = PaddingValues(horizontal = 8.dp),
    onClick: () -> Unit,
    content: @Composable RowScope.(Color) -> Unit
) {
    ClickableCard(
        modifier = modifier.height(LocalNrkDimensions.current.buttonHeightSmall),
        verticalAlignment = verticalAlignment,
        horizontalArrangement = horizontalArrangement,
        padding = padding,
        interactionSource = interactionSource,
        shape = shape,
        onClick = onClick,
        content = content
    )
}

/**
 * Card with a required background color and 12 dp of horizontal padding that passes
 * CardShadow.NoShadow. The focus highlight still replaces the caller's background with the light
 * color.
 */
@Composable
fun ColoredCard(
    modifier: Modifier,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    horizontalArrangement: Arrangement.HorizontalOrVertical = Arrangement.Center,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    showIndication: Boolean = true,
    backgroundColor: SelrilixComposeColors.() -> Color,
    onClick: () -> Unit,
    content: @Composable RowScope.(Color) -> Unit
) {
    ClickableCard(
        modifier = modifier,
        verticalAlignment = verticalAlignment,
        horizontalArrangement = horizontalArrangement,
        padding = PaddingValues(horizontal = 12.dp),
        interactionSource = interactionSource,
        backgroundColor = backgroundColor,
        shape = LocalShapes.current.resolveAdultShape { medium },
        shadow = CardShadow.NoShadow,
        showIndication = showIndication,
        onClick = onClick,
        content = content
    )
}
