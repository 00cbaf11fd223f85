package app.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/**
 * Whether the screen content is shown; content sets it to false to hide what is behind a dialog.
 * Reading it without a [ContentVisibilityProvider] throws.
 */
val LocalContentVisible = staticCompositionLocalOf<MutableState<Boolean>> {
    error("LocalContentVisible not provided")
}

/**
 * Provides [LocalContentVisible] to [content] and draws the content transparent while it is false.
 */
@Composable
fun ContentVisibilityProvider(content: @Composable () -> Unit) {
    val contentVisible = remember { mutableStateOf(true) }
    CompositionLocalProvider(LocalContentVisible provides contentVisible) {
        Box(Modifier.alpha(if (contentVisible.value) 1f else 0f)) {
            content()
        }
    }
}
