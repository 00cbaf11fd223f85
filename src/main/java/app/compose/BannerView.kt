/*
 * Wraps content in a Box padded by the caller's PaddingValues, so those insets apply to everything
 * the content draws.
 */
package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A page's content inside the given padding. */
@Composable
fun BannerView(padding: PaddingValues, content: @Composable () -> Unit) {
    Box(Modifier.padding(padding)) { content() }
}
