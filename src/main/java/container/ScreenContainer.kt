package container

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.modifiers.screenContainer

/**
 * Lays a screen's content out over the whole screen.
 */
@Composable
fun ScreenContainer(content: @Composable () -> Unit) {
    Box(Modifier.screenContainer()) {
        content()
    }
}
