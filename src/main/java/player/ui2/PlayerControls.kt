package player.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.TypographyStyles

/**
 * Pieces of the phone player's controls.
 */
object PlayerControls {
    /** A small white caption, as the seek bar's time labels. */
    @JvmStatic
    @Composable
    fun Caption(text: String, modifier: Modifier = Modifier) {
        Text(text = text, modifier = modifier, color = Color.White, style = TypographyStyles.cache.current.caption1)
    }
}
