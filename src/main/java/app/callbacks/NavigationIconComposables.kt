package app.callbacks

import androidx.compose.runtime.Composable

/**
 * Composable content providers for navigation icons.
 */
object NavigationIconComposables {
    /**
     * Held in an object so the same lambda instance is reused.
     */
    val navigationIconContent: @Composable () -> Unit = { NavigationIconContent() }
}
