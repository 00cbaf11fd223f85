/*
 * Renders the text beside the seek bar playhead as a row. A time label shows dark primary text,
 * optionally followed by dimmed gray text. An index point shows one line that is cut with an
 * ellipsis. Both branches use the caption1 style from the typography cache, and each text has a
 * test tag so UI tests can find it.
 */
package player.ui

import app.compose3.StyledText
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import app.theme.ColorSchemeLocal
import app.theme.TypographyStyles

@Composable
internal fun drawPlayheadText(
    label: SeekBarLabel,
    modifier: Modifier,
) = Row(modifier) {
    val textStyle = TypographyStyles.cache.current.caption1
    when (label) {
        is SeekBarLabel.Time -> {
            StyledText(
                text = label.darkText,
                color = { dark },
                style = textStyle,
                modifier = Modifier.testTag("PlayheadTextDarkTextTestTag"),
            )

            // The gray text is shown only when it is present, in the scheme's medium color at 70%
            // opacity.
            if (label.grayText != null) {
                Text(
                    text = label.grayText,
                    color = ColorSchemeLocal.LocalColors.current.medium.copy(alpha = 0.7f),
                    style = textStyle,
                    modifier = Modifier.testTag("PlayheadTextGrayTextTestTag"),
                )
            }
        }

        is SeekBarLabel.IndexPoint -> {
            // Limited to one line and truncated with an ellipsis when the text does not fit.
            StyledText(
                text = label.text,
                color = { dark },
                style = textStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.testTag("PlayheadTextIndexPointTestTag"),
            )
        }
    }
}
