package app.callbacks

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.R
import app.screen.actions.ScreenAction
import playability.PlayabilityState
import ui.episode.ProgramUiModel

/** The play button over a playable programme's image: it plays the programme from where it was left. */
@Composable
fun playabilityLinks(
    programData: ProgramUiModel,
    playability: PlayabilityState.Playable,
    onAction: (ScreenAction) -> Unit,
) {
    Button(
        onClick = { onAction(ScreenAction.OnPlayClick(playability.navigationModel)) },
        modifier = Modifier.testTag("PlayButton"),
    ) {
        Text(stringResource(R.string.progress_text_play) + " " + programData.title)
    }
}

/** Over the image of a programme whose last playback failed: a button that tries to play it again. */
@Composable
fun playabilityOverlay(onClick: () -> Unit, modifier: Modifier) {
    Column(modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Button(onClick = onClick, modifier = Modifier.testTag("RetryPlayback")) {
            Text(stringResource(R.string.retry))
        }
    }
}
