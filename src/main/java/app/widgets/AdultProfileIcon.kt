package app.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.compose3.StyledText
import app.theme.SelrilixComposeColors

/**
 * An adult profile has no avatar, so it is shown by the first letter of its short name, in a
 * colour of the current scheme; [style] sets the letter's size for larger icons.
 */
@Composable
fun AdultProfileIcon(
    shortName: String,
    color: SelrilixComposeColors.() -> Color,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Bold),
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        StyledText(
            text = shortName.take(1).uppercase(),
            color = color,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = style,
        )
    }
}
