package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize

/**
 * Content that draws a [size] box filled with [backgroundColor] in a [BoxShape].
 */
fun fillBoxContent(backgroundColor: Color, size: DpSize): @Composable () -> Unit = {
    Spacer(
        modifier = Modifier
            .background(backgroundColor, BoxShape())
            .size(size.width, size.height),
    )
}
