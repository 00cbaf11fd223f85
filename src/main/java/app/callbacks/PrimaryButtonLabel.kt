/*
 * Shows the add-list string as text in the color the caller supplies.
 */
package app.callbacks

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.R
import androidx.compose.ui.res.stringResource

/**
 * Label content for the primary button.
 */
@Composable
internal fun PrimaryButtonLabel(color: Color) {
    // No style is set, so the ambient text style applies.
    Text(
        text = stringResource(R.string.bookmarks_add_list),
        color = color,
    )
}
