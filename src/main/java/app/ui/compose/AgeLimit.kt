package app.ui.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.TypographyStyles
import app.util2.AgeRating

/**
 * An age-limit badge: the rating's age ("A" for all) in a thin frame, red when the age limit blocks
 * playback for the profile, light grey otherwise.
 */
@Composable
fun AgeLimit(
    ageLimitInformation: AgeRating,
    isBlocked: Boolean,
    modifier: Modifier = Modifier,
) {
    val color = if (isBlocked) BLOCKED else ALLOWED
    val label = when (ageLimitInformation) {
        AgeRating.AllowedForAll -> "A"
        AgeRating.AgeLimit6Years -> "6"
        AgeRating.AgeLimit9Years -> "9"
        AgeRating.AgeLimit12Years -> "12"
        AgeRating.AgeLimit15Years -> "15"
        AgeRating.AgeLimit18Years -> "18"
    }
    Text(
        text = label,
        modifier = modifier.border(1.dp, color, RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 1.dp),
        color = color,
        style = TypographyStyles.cache.current.caption1,
    )
}

private val BLOCKED = Color(0xFFE5484D)
private val ALLOWED = Color(0xFFCCCCCC)
