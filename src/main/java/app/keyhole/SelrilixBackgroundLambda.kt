/*
 * A single shared color selector that always returns mediumLight10 from the given colors.
 */
package app.keyhole

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object SelrilixBackgroundLambda : (SelrilixComposeColors) -> Color {
	override fun invoke(colors: SelrilixComposeColors) = colors.mediumLight10
}
