/*
 * Lays out one credits row: an optional title cell, a small gap, then the contributor names
 * stacked in a column. Title cells are sized from the shared maxWidth, and WidthLimiter reports a
 * measured title through updateMaxWidth only when it is wider than maxWidth. Colors come from
 * selector objects chosen by highlighted.
 */
package app.contributors

import app.compose3.StyledText
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles

@Composable
fun ContributorsRow(
    highlighted: Boolean,
    title: String?,
    contributors: List<String>,
    maxWidth: Dp,
    updateMaxWidth: (Dp) -> Unit,
    modifier: Modifier,
) {
    val density = LocalDensity.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A non-empty title gets a trailing colon and stays on one line. Its layout callback is
        // remembered per density and maxWidth, so the limiter always compares against the current
        // maximum.
        if (title.isNullOrEmpty()) {
            // A null or empty title still reserves maxWidth, which keeps this row's names aligned
            // with titled rows.
            Spacer(Modifier.width(maxWidth))
        } else {
            // Titles share the widest measured width so the contributor columns line up
            StyledText(
                text = "$title:",
                modifier = Modifier.widthIn(min = maxWidth),
                color = remember(highlighted) { PrimaryColorSelector(highlighted) },
                maxLines = 1,
                style = TypographyStyles.cache.current.body,
                onTextLayout = remember(density, maxWidth) { WidthLimiter(density, maxWidth, updateMaxWidth) }
            )
        }
        Spacer(Modifier.width(LocalNrkDimensions.current.nrkExtraSmall))
        Column(
            modifier = Modifier ,
            verticalArrangement = Arrangement.Top ,
            horizontalAlignment = Alignment.Start ,
        ) {
            for ((index, contributor) in contributors.withIndex()) {
                // Gaps go only between names, so three names get two spacers, and an empty list
                // leaves the column empty.
                if (index != 0) Spacer(Modifier.height(LocalNrkDimensions.current.nrkExtraSmall))
                StyledText(
                    text = contributor,
                    color = remember(highlighted) { SecondaryColorSelector(highlighted) },
                    style = TypographyStyles.cache.current.body
                )
            }
        }
    }
}
