package app.player.sheet

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles

/**
 * Stateless, so the single companion instance can be shared by every caller.
 */
class TitleTextLambda {
    @Composable
    operator fun invoke(it: String) {
        // The spacing and style come from composition locals and follow the theme at the call
        // site.
        Text(
            text = it,
            modifier = Modifier.padding(
                horizontal = LocalNrkDimensions.current.horizontalSpacing,
                vertical = LocalNrkDimensions.current.verticalSpacing
            ),
            color = Color.White,
            style = TypographyStyles.cache.current.overlayTitle
        )
    }

    companion object {
        val instance = TitleTextLambda()
    }
}
