/*
 * Renders a title string as white text in the overlay title style, padded horizontally and
 * vertically by the spacing values from LocalDimensions. TitleLambdaHolder's composable lambda
 * invokes the single shared instance.
 */
package app.player.sheet

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.LocalDimensions
import app.theme.LocalTypographyStyles

class TitleTextLambda {
    @Composable
    operator fun invoke(it: String) {
        // Because the color is given explicitly, it takes precedence over any color set in
        // overlayTitle.
        Text(
            text = it,
            modifier = Modifier.padding(
                horizontal = LocalDimensions.current.horizontalSpacing,
                vertical = LocalDimensions.current.verticalSpacing
            ),
            color = Color.White,
            style = LocalTypographyStyles.current.overlayTitle
        )
    }

    companion object {
        val instance = TitleTextLambda()
    }
}
