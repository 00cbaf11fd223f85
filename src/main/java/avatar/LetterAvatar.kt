package avatar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import app.widgets.AdultProfileIcon

/**
 * The first letter of a profile name as its avatar. [progress] runs from 0 (at rest) to 1
 * (focused); the letter is drawn at 60% alpha at rest, like the picker's unfocused icons.
 */
@Composable
fun LetterAvatar(
    letter: String,
    progress: () -> Float,
    modifier: Modifier = Modifier,
) {
    AdultProfileIcon(
        shortName = letter,
        color = { white },
        modifier = modifier.graphicsLayer { alpha = 0.6f + 0.4f * progress() },
    )
}
