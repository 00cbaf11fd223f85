/*
 * Wraps bottom-sheet content in a column with horizontal nrkSmall padding, and ends the column
 * with a spacer.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalNrkDimensions

@Composable
internal fun ModalSheetContent(content: @Composable ColumnScope.() -> Unit) {
    val dimens = LocalNrkDimensions.current
    val padding = Modifier.padding(horizontal = dimens.nrkSmall)
    Column(modifier = padding) {
        content()
        // Comes after the content so its last item sits above the navigation bar, the spacer being
        // as tall as that inset.
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}
