/*
 * Two seek buttons that share a single skip-forward drawable, so both arrows match.
 */
package app.ui.compose

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import app.R

/** Seeks back: the skip icon turned to point back. */
@Composable
fun RewindButton(onClick: () -> Unit, modifier: Modifier) {
    IconButton(onClick = onClick, modifier = modifier) {
        // scale(-1f, 1f) mirrors the icon horizontally and keeps its height, so the forward arrow
        // points back.
        Icon(painterResource(R.drawable.icon_skip_forward), "Spol tilbake", Modifier.scale(-1f, 1f))
    }
}

/** Seeks forward. */
@Composable
fun FastForwardButton(onClick: () -> Unit, modifier: Modifier) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(painterResource(R.drawable.icon_skip_forward), "Spol fram")
    }
}
