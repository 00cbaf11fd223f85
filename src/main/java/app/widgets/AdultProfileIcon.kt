package app.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.compose3.StyledText
import app.theme.SelrilixComposeColors

/**
 * An adult profile has no avatar, so it is shown by the first letter of its short name, in a
 * colour of the current scheme.
 */
@Composable
fun AdultProfileIcon(
    shortName: String,
    color: SelrilixComposeColors.() -> Color,
    modifier: Modifier = Modifier,
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        StyledText(
            text = shortName.take(1).uppercase(),
            color = color,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}
