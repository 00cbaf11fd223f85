package player

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign

@Composable
internal fun DebugInfoText(modifier: Modifier, text: String) {
    // Right-aligned small text, tagged so tests can find it.
    X.v3.b(
        text = text,
        modifier = modifier.testTag("DebugInfoTextTestTag"),
        color = u0.I.d,
        fontSize = B.k.m(10),
        fontFamily = b1.o.y,
        textAlign = TextAlign.End,
    )
}
