/*
 * Draws the debug overlay as a full-width, half-transparent black column that lists each current
 * overlay message in small bold white text.
 */
package analytics.snowplow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.koin.compose.koinInject

@Composable
fun TextList(modifier: Modifier = Modifier, overlay: SnowplowDebugOverlay = koinInject()) {
    Column(
        modifier = modifier.fillMaxWidth().background(
            Color.Black.copy(alpha = 0.5f),
            shape = RectangleShape
        )
    ) {
        // Reading the state list here recomposes the column whenever messages are added or
        // removed.
        overlay.messages.forEach {
            Text(
                text = it,
                modifier = Modifier.padding(end = 16.dp),
                color = Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
