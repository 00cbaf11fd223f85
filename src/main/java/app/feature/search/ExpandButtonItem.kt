/*
 * Draws the expand control for a lazy list as a column: first a spacer whose height depends on the
 * expanded flag, then a large primary button that calls onClick. The button carries the
 * "expandButton" test tag, and its label comes from the shared lambda in PlugItemComposables.
 */
package app.feature.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.compose3.PrimaryLargeSelrilixButton
import app.theme.LocalNrkDimensions

@Composable
fun LazyItemScope.ExpandButtonItem(
    expanded: Boolean,
    onClick: () -> Unit,
) {
    // The same plain Modifier is the base for the column, the spacer and the button, so none of
    // them carries the others' settings.
    val modifier = Modifier
    Column(modifier = modifier) {
        // When expanded, the gap uses the theme's small dimension; otherwise it uses the medium
        // one.
        val expandedSpacerHeight =
            if (expanded) {
                LocalNrkDimensions.current.nrkSmall
            } else {
                LocalNrkDimensions.current.nrkMedium
            }
        Spacer(
            modifier =
                modifier.height(
                    height = expandedSpacerHeight,
                ),
        )
        // The button supplies a Color to the label lambda, which applies it to the text.
        PrimaryLargeSelrilixButton(
            modifier =
                modifier
                    .testTag(
                        tag = "expandButton",
                    ),
            onClick = onClick,
            content = PlugItemComposables.primaryButtonLabel,
        )
    }
}
