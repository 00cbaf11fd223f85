/*
 * Wraps a screen's loaded content in a Box that insets it by the given padding.
 */
package app.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Holds a screen's loaded content inside the given padding.
 */
@Composable
fun ContentContainer(
    contentPadding: PaddingValues = PaddingValues(),
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The padding follows the caller's modifier, so it applies inside any size or background that
    // modifier sets.
    Box(modifier = modifier.padding(contentPadding)) {
        content()
    }
}
