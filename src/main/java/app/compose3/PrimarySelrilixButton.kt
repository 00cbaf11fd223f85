/*
 * Draws clickable rows in the palette's colours, with background and content colours derived from
 * focus, enablement and an optional colour picker. PrimarySelrilixButton does the work.
 * PrimaryLargeSelrilixButton only fixes the height from the theme dimensions and forwards a few
 * arguments. Focus is read from the same interaction source that the clickable modifier feeds, so
 * a caller passing a shared source ties these colours to whatever focuses through it.
 */
package app.compose3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemeLocal
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import app.theme.SelrilixComposeColors

/**
 * Primary button of the palette: [color] picks its background from the palette (the dark shade
 * unless given; null leaves it transparent). A focused button turns light with dark content.
 * [content] gets the content colour for its texts and icons.
 */
@Composable
fun PrimarySelrilixButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(horizontal = 18.dp),
    shape: Shape = LocalShapes.current.medium,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
    semantics: (SemanticsPropertyReceiver.() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    autoFocus: Boolean = false,
    color: ((SelrilixComposeColors) -> Color)? = { it.dark },
    onClick: () -> Unit,
    content: @Composable RowScope.(Color) -> Unit,
) {
    // Read once per composition; both colour choices below are taken from this palette.
    val palette = ColorSchemeLocal.LocalColors.current
    // Tracks the same source handed to clickable below. With indication set to null there, this
    // colour change is the only visible focus feedback.
    val isFocused by interactionSource.collectIsFocusedAsState()
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so the request runs only when the button first enters composition with
    // autoFocus true. Later recompositions don't repeat it.
    if (autoFocus) {
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
    // Focus wins over color. A focused button with color = null is light, and the same button
    // unfocused is transparent.
    val backgroundColor = when {
        isFocused -> palette.light
        else -> color?.invoke(palette) ?: Color.Transparent
    }
    // Enablement is checked first, so a disabled button keeps disabledOnDark even while it is
    // focused.
    val contentColor = when {
        !enabled -> palette.disabledOnDark
        isFocused -> palette.dark
        else -> palette.white
    }
    // Clip comes before background so the fill follows the shape. Padding comes after clickable so
    // the padded area lies inside the click target.
    Row(
        modifier = modifier
            .focusRequester(focusRequester)
            .then(if (semantics != null) Modifier.semantics(properties = semantics) else Modifier)
            .clip(shape)
            .background(backgroundColor)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick,
            )
            .padding(contentPadding),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content(contentColor)
    }
}

/**
 * [PrimarySelrilixButton] at the full button height of the theme dimensions.
 */
@Composable
fun PrimaryLargeSelrilixButton(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
    color: ((SelrilixComposeColors) -> Color)? = { it.dark },
    onClick: () -> Unit,
    content: @Composable RowScope.(Color) -> Unit,
) {
    // Only modifier, arrangement, colour, click and content are forwarded. Enabled, shape,
    // padding, semantics, autoFocus and the interaction source keep PrimarySelrilixButton's
    // defaults.
    PrimarySelrilixButton(
        modifier = modifier.height(LocalNrkDimensions.current.buttonHeight),
        horizontalArrangement = horizontalArrangement,
        color = color,
        onClick = onClick,
        content = content,
    )
}
