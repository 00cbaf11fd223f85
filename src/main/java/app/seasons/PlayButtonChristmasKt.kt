/*
 * Wraps the Christmas play button. It tracks the button's focus through an interaction source,
 * scrolls the page to the top when focus arrives, and provides a copy of the current palette with
 * its first color replaced for the button's content.
 */
package app.seasons

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.ColorSchemeLocal.LocalColorsState as LocalSelrilixColorsState
import app.theme.ProvideSelrilixColors

@Composable fun PlayButtonChristmas(
    scrollState: ScrollState,
    onClick: () -> Unit,
    modifier: Modifier
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isFocusedState = interactionSource.collectIsFocusedAsState()
    val isFocused = isFocusedState.value
    // Restarts on each focus change; the helper reads the state and scrolls only when it is true,
    // so losing focus does nothing.
    LaunchedEffect(isFocused) {
        scrollToTopWhenFocused(scrollState = scrollState, isFocused = isFocusedState)
    }
    val colorsState = LocalSelrilixColorsState.current
    val christmasColors = remember(colorsState.value) {
        // Same palette, with a warm cream as the first color
        colorsState.value.copy(Color(0xFFFFF7E1))
    }
    ProvideSelrilixColors(colors = christmasColors) {
        PlayButtonChristmasContent(
            modifier = modifier,
            interactionSource = interactionSource,
            onClick = onClick
        )
    }
}
