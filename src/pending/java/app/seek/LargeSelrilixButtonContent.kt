/*
 * Builds button content showing the given text in the theme's h6 style, tinted with the color the
 * button supplies.
 */
package app.seek

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.design.LocalAppTypography
import app.text.asComposeStyle

internal fun largeSelrilixButtonContent(
	text: String,
): @Composable RowScope.(Color) -> Unit = { color ->
	Text(
		text = text,
		color = color,
		style = LocalAppTypography.current.h6.asComposeStyle(),
	)
}
