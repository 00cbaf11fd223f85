/*
 * Runs a tap detector and passes each tap's position to fileChooser.handleTap.
 */
package app.ui.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Forwards taps to [fileChooser].
 */
class PlugPointerHandler(
    val fileChooser: YahooAttractionsPath
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // Each tap's position is forwarded to handleTap.
        detectTapGestures(onTap = { fileChooser.handleTap(it) })
    }

}
