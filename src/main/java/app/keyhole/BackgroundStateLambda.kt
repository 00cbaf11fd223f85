/*
 * Gives the light color while the wrapped boolean state is true and the dark color otherwise,
 * reading the state each time it is called.
 */
package app.keyhole

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal class BackgroundStateLambda(
	private val backgroundState: State<Boolean>,
) : (SelrilixComposeColors) -> Color {
	override fun invoke(colors: SelrilixComposeColors) = if (backgroundState.value) colors.light else colors.dark
}
