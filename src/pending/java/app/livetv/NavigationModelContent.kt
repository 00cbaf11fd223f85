package app.livetv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.navigation.legacy.WatchFromBeginningOverlayNavigationModelLegacy
import avatarpicker.PairLambda
import debugmenu.ActionRunner

@Composable
internal fun NavigationModelContent(
    model: WatchFromBeginningOverlayNavigationModelLegacy,
    fragment: NavigationFragment,
) {
    // Remembered per fragment and model so recomposition reuses the same click handlers instead of
    // allocating new ones.
    val onClick = remember(fragment, model) { ActionRunner(2, fragment, model) }
    val onLongClick = remember(fragment, model) { PairLambda(1, fragment, model) }
    // Times and duration pass straight from the model; the player content id identifies the
    // channel.
    ProgramTile(
        progressName = model.programTitle,
        startPlusDuration = model.programStart,
        totalDuration = model.programDuration,
        onClick = onClick,
        onLongClick = onLongClick,
        clipPath = model.imageUrl,
        channelIdentifier = model.fromBeginningPlayerNavigationModel.contentId,
        useLiveProgressColor = model.useLiveProgressColor,
    )
}
