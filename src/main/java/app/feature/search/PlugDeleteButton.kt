/*
 * Renders a close icon button that calls the delete callback with its own plug when pressed.
 */
package app.feature.search

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import search.model.RecentSearchPlug

/**
 * Clear button shown in a plug item.
 */
@Composable
internal fun PlugDeleteButton(
    plug: RecentSearchPlug,
    onDelete: (RecentSearchPlug) -> Unit,
) {
    // Keyed on both inputs, so the same handler is reused across recompositions until the plug or
    // callback changes.
    val handler = remember(onDelete, plug) {
        PlugCallbackAction(onDelete, plug)
    }
    IconButton(onClick = handler) {
        // A null description gives the icon no spoken label.
        Icon(imageVector = Icons.Default.Close, contentDescription = null)
    }
}
