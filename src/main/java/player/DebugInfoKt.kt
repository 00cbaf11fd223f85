/*
 * Draws a debug string as small white monospace text aligned to the end, with a fixed test tag so
 * UI tests can find it.
 */
package player

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

@Composable
internal fun DebugInfoText(modifier: Modifier, text: String) {
    // The caller's modifier is kept and the test tag is appended after it.
    Text(
        text = text,
        modifier = modifier.testTag("DebugInfoTextTestTag"),
        color = Color.White,
        fontSize = 10.sp,
        fontFamily = FontFamily.Monospace,
        textAlign = TextAlign.End,
    )
}
