/*
 * Draws a button's inner content: an icon and a label in a row, with a loading spinner laid over
 * the same box while the alpha flag is true. Only the row's opacity changes while loading, so the
 * button keeps its size. One color tints the icon, the label and the spinner. Because it extends
 * RowScope, it must be called from inside a Row.
 */
package app.series.unavailablecontent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.series.unavailable.UnavailableSeriesData
import app.theme.StringResources
import app.theme.TypographyStyles
import app.ui.compose.LoadingSpinner
import modifiers.alpha
import ui.icons.LocalAlternativeIcons

@Composable
private fun RowScope.PrimaryButtonContent(
    alpha: MutableState<Boolean>,
    data: UnavailableSeriesData,
    color: Color
) {
    // The remembered lambda reads alpha.value each time it runs, so a state change updates the
    // fade without a new lambda. remember has no key, so the lambda keeps the first state object
    // it captured.
    Box(
        modifier = Modifier, contentAlignment = Alignment.Center
    ) {
        // The row stays in place while loading so the button keeps its size
        Row(
            modifier = Modifier.alpha(remember { { if (alpha.value) 0f else 1f } }),
            verticalAlignment = Alignment.CenterVertically) {
            // The drawable comes from the LocalAlternativeIcons composition local, and the icon is
            // fixed at 18dp.
            Icon(
                painter = painterResource(
                    if (LocalAlternativeIcons.current) R.drawable.ic_round_heart_with_plus_100
                    else R.drawable.ic_heart_add_round_rgb
                ),
                contentDescription = StringResources.stringResource(id = R.string.remove_favourite),
                modifier = Modifier.size(18.dp),
                tint = color)
            // Leaves an 8dp gap between the icon and the label.
            Spacer(Modifier.width(8.dp))

            Text(
                text = data.displayActionDeleteFavourite,
                color = color,
                style = TypographyStyles.cache.current.subhead1)
        }


        // The spinner is drawn only while the flag is true. matchParentSize takes the size the row
        // gives the Box, so the spinner never grows the button.
        if (alpha.value) {
            LoadingSpinner(
                modifier = Modifier.matchParentSize(), color = color)


        }

    }


}
