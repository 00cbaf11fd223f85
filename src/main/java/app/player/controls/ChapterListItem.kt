package app.player.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.compose3.ClickableCard
import app.theme.LocalAppColors
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles

/**
 * One programme of the live chapter list: its start time and name on a card. The programme that
 * plays in the live buffer ([isOnPrevious]) has its time in the live colour.
 */
@Composable
fun ChapterListItem(
    modifier: Modifier = Modifier,
    name: String,
    startTime: String,
    isOnPrevious: Boolean,
    onItemClick: () -> Unit,
) {
    val medium = LocalNrkDimensions.current.nrkMedium
    val liveRed = LocalAppColors.current.liveRed
    ClickableCard(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        padding = PaddingValues(medium),
        shape = RoundedCornerShape(8.dp),
        onClick = onItemClick,
    ) { color ->
        Text(
            text = startTime,
            color = if (isOnPrevious) liveRed else color,
            style = TypographyStyles.cache.current.subhead1,
        )
        Spacer(Modifier.width(medium))
        Text(text = name, color = color, style = TypographyStyles.cache.current.subhead1)
    }
}
