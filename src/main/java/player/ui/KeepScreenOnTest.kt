/*
 * Keeps the screen on while this composable is shown, by hosting an empty view with keepScreenOn
 * set; tests find it by tag.
 */
package player.ui

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun KeepScreenOn() {
    AndroidView(
        modifier = Modifier.testTag("KeepScreenOnTestTag"),
        factory = {
            View(it).apply {
                keepScreenOn = true
            }
        },
    )
}
