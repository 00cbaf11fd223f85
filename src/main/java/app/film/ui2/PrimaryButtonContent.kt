/*
 * Draws the play-clip label in the theme's label1 style.
 */
package app.film.ui2

import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.TypographyStyles
import androidx.compose.material3.Text

object PrimaryButtonContent {
    @Composable
    operator fun invoke(iconColor: Color) {
        Text(
            text = stringResource(R.string.action_label_play_clip),
            style = TypographyStyles.cache.current.label1,
            color = iconColor

        )
    }
}
