/*
 * Holds one shared lambda that renders the primary button's label in the color the button passes
 * in.
 */
package app.callbacks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Provider object for shared PrimaryButton composables.
 */
object PrimaryButtonComposables {
    /**
     * As a val in an object, one lambda instance is shared by every use.
     */
    val primaryButtonContent: @Composable RowScope.(Color) -> Unit = { color -> PrimaryButtonLabel(color) }
}
