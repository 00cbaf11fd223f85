/*
 * Renders a column of paired text lines from a MoreInformationModel: one category pair first, then
 * one spaced group per row in its infoList. Each pair is drawn by TwoColorText, and the
 * highlighted flag picks the same two colors from selrilix for every first string and every second
 * string.
 */
package app.contributors

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cg.MoreInformationModel
import app.theme.SelrilixComposeColors

@Composable
fun ColorfulSection(
    moreInformation: MoreInformationModel,
    highlighted: Boolean,
    selrilix: SelrilixComposeColors,
    modifier: Modifier
) {
    Column(modifier = modifier) {
        // let only binds the nested object to a short name; it is not a null check, because the
        // call is not ?.let.
        moreInformation.moreInformation.let { info ->
            TwoColorText(
                firstString = info.category.first.asString(),
                secondString = info.category.second.asString(),
                firstStringColor = { if (highlighted) selrilix.medium else selrilix.whiteMedium30 },
                secondStringColor = { if (highlighted) selrilix.dark else selrilix.white },
                modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 10.dp)
            )
            // Each row becomes its own Column: groups are separated by 10dp of bottom padding, and
            // pairs inside a group sit 6dp apart. For example, two rows of three pairs give two
            // blocks of three lines each.
            info.infoList.forEach { textRow ->
                Column(
                    modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 10.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // TwoColorText draws nothing when a pair's second string is empty. A row made
                    // only of such pairs still leaves an empty Column holding its 10dp bottom
                    // padding.
                    textRow.forEach { textPair ->
                        TwoColorText(
                            firstString = textPair.first.asString(),
                            secondString = textPair.second.asString(),
                            firstStringColor = { if (highlighted) selrilix.medium else selrilix.whiteMedium30 },
                            secondStringColor = { if (highlighted) selrilix.dark else selrilix.white },
                            modifier = Modifier
                        )
                    }
                }
            }
        }
    }
}
