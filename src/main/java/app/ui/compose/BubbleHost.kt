/*
 * Embeds an Android MediaRouteButton in Compose. The view is built once per composition, and its
 * configuration is reapplied through AndroidView's update callback.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.mediarouter.app.MediaRouteButton
import app.home.page.ComposeViewFactory
import ui.icons.LocalNrkIcon

@Composable
fun BubbleHost(modifier: Modifier = Modifier) {
    val icons  = LocalNrkIcon.current
    // The view built by this factory is cast to MediaRouteButton, so any other type throws
    // ClassCastException on creation.
    val composeView = remember { ComposeViewFactory(2) }
    // The configurator is rebuilt when the icon set changes, so the new icons reach the existing
    // button through update.
    val propagate = remember(icons) { CastButtonConfigurator(icons) }
    AndroidView(
        factory = { composeView(it) as MediaRouteButton },
        modifier = modifier,
        update = propagate,
    )
}
