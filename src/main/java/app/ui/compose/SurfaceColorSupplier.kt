/*
 * Returns the light color of the theme the state holds, read lazily at each call.
 */
package app.ui.compose

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal class SurfaceColorSupplier(
private val themeState: State<SelrilixComposeColors>,
) : () -> Color {
override fun invoke(): Color =
    themeState.value.light
}
