/*
 * Builds the program tile for the overlay from the legacy navigation model, filling the text,
 * timing, image and channel fields from it and wiring the two click callbacks.
 */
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
    // Both callbacks are remembered with fragment and model as keys, so recompositions reuse them
    // until either key changes.
    val onClick = remember(fragment, model) { ActionRunner(2, fragment, model) }
    val onLongClick = remember(fragment, model) { PairLambda(1, fragment, model) as () -> Unit }
    ProgramTile(
        programTitle = model.programTitle,
        programStart = model.programStart,
        programDuration = model.programDuration,
        onWatchLiveClick = onClick,
        onFromBeginningClick = onLongClick,
        imageUrl = model.imageUrl,
        channelId = model.fromBeginningPlayerNavigationModel.id,
        showLiveProgressBar = model.useLiveProgressColor,
    )
}
