package app.ui.compose

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.theme.SelrilixComposeColors
import app.ui.placement.SelrilixIconMapper

/**
 * The play or pause symbol alone, with no click handling of its own, tinted like the other play
 * icons (SelrilixIconMapper).
 */
@Composable
fun PlayPauseIcon(isPlaying: Boolean, size: Dp, colorScheme: State<SelrilixComposeColors>) {
    PlayPauseButton(
        onClick = null,
        playing = isPlaying,
        modifier = Modifier.size(size),
        color = SelrilixIconMapper(colorScheme.value),
    )
}
