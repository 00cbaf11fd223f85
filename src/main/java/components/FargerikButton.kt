/*
 * Wraps ClickableCard so that focus is shown by a white border instead of the card's own
 * highlight. One interaction source both reports focus here and drives the card, so a caller that
 * passes its own source sees the same focus.
 */
package components

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.compose3.CardShadow
import app.compose3.ClickableCard
import app.theme.ColorSchemeLocal
import app.theme.SelrilixComposeColors

/**
 * A focusable button of the palette: [backgroundColor] picks its background, which focus keeps
 * (a white outline and the [shadow] show the focus), with [content] in a row inside [contentPadding].
 */
@Composable
fun FargerikButton(
    modifier: Modifier = Modifier,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
    contentPadding: PaddingValues,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    backgroundColor: SelrilixComposeColors.() -> Color,
    shape: Shape,
    shadow: CardShadow,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    // Focus is read from the interaction source the card updates, so the value changes as soon as
    // the card gains or loses focus.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // The border takes the button's shape so its corners match. It is applied after the caller's
    // modifier, so it lies inside any padding or size set there.
    val outline = if (isFocused) Modifier.border(3.dp, ColorSchemeLocal.LocalColors.current.white, shape) else Modifier
    // highlightOnFocus = false turns off the card's own focus change, leaving only the outline as
    // the focus cue.
    ClickableCard(
        modifier = modifier.then(outline),
        verticalAlignment = verticalAlignment,
        horizontalArrangement = horizontalArrangement,
        padding = contentPadding,
        interactionSource = interactionSource,
        backgroundColor = backgroundColor,
        shape = shape,
        shadow = shadow,
        highlightOnFocus = false,
        onClick = onClick,
    ) { content() }
}
