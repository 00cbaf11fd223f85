/*
 * Lays out contributor credits as rows, each pairing a role label with the names filed under it.
 * showContributorGroups walks the contributor list, drops entries that cannot form a row, and
 * hands each remaining role and name list to showNamedList. showNamedList draws a fixed-width role
 * column beside a column of names. Colours are passed as function objects that pick a colour from
 * the theme colours, not as fixed colour values.
 */
package app.film.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.collections.immutable.ImmutableList
import app.contributor.ContributorUiModel
import app.theme.LocalNrkDimensions
import app.compose3.StyledText

@Composable
fun showNamedList(
    role: String,
    names: ImmutableList<String>,
    maxWidth: Dp = 130.dp,
) {
    val dims = LocalNrkDimensions.current

    // Both columns align to the top, so the role label lines up with the first name; a role with
    // three names gives one label beside three stacked lines.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier,
    ) {
        // Role column – fixed width
        Column(
            modifier = Modifier
                .width(maxWidth),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The role gets a trailing colon, so the role "Director" renders as "Director:" inside
            // a column that is always maxWidth wide, 130 dp unless the caller passes another
            // width.
            StyledText(
                text = "$role:",
                modifier = Modifier.padding(end = dims.nrkExtraExtraSmall),
                fontSize = 24.sp,
                color = SecondaryTextColor,
            )
        }

        // Names column
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier,
            horizontalAlignment = Alignment.Start,
        ) {
            names.forEach { name ->
                StyledText(
                    text = name,
                    modifier = Modifier.padding(end = dims.nrkExtraExtraSmall),
                    fontSize = 24.sp,
                    color = PrimaryTextColor,
                )
            }
        }
    }
}

@Composable
fun showContributorGroups(
    contributors: ImmutableList<ContributorUiModel>,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth(),
    ) {
        // An entry is skipped when its role is null or its names list is empty, so no bare label
        // is drawn; every row shown here uses the default role width.
        contributors.forEach { contributor ->
            contributor.role
                ?.takeIf { contributor.names.isNotEmpty() }
                ?.let {
                    showNamedList(role = it, names = contributor.names)
                }
        }
    }
}
