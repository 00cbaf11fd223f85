package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Gives [content] the scheme [colors] in place of the surrounding one: as the colours read at once
 * and as the state that the styled texts observe.
 */
@Composable
fun ProvideSelrilixColors(colors: SelrilixComposeColors, content: @Composable () -> Unit) {
    val state = remember { mutableStateOf(colors) }
    state.value = colors
    CompositionLocalProvider(
        ColorSchemeLocal.LocalColors provides colors,
        ColorSchemeLocal.LocalColorsState provides state,
        content = content,
    )
}
