package app.configscreen

import androidx.compose.runtime.Composable

/**
 * Entry point that shows TordaDexScreen with no arguments.
 */
val screenContent: @Composable () -> Unit = {
    TordaDexScreen()
}
