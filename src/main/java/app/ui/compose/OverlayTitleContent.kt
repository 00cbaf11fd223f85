/*
 * Shows an optional title as a single headline line, ellipsized when too long. When the title is
 * null, nothing is drawn and no layout space is taken.
 */
package app.ui.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import app.theme.TypographyStyles

class OverlayTitleContent(
    private val title: String?
) {

    @Composable
    operator fun invoke() {
        val overlayTitle = title

        if (overlayTitle != null) {
            Text(
                text = overlayTitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyStyles.cache.current.headline
            )
        }
    }
}
