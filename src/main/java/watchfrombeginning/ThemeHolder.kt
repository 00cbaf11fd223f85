package watchfrombeginning

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.livetv.ProgramTile
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import no.renrolor.tv.core.common.navigation.model.WatchFromBeginningNavigationModel

object ThemeHolder {

    /**
     * Compose route of the dialog offering to watch live or from the beginning. Each button
     * navigates to the model's matching player navigation (the TV's navigate, or the phone's, which
     * casts while a cast session is connected); the channel comes from the from-beginning player model's id.
     */
    @Composable
    fun WatchFromBeginningRoute(
        model: WatchFromBeginningNavigationModel,
        dependencies: (PlayerNavigationModel) -> Unit,
    ) {
        val onWatchLiveClick = remember(dependencies, model) { { dependencies(model.watchLivePlayerNavigationModel) } }
        val onFromBeginningClick = remember(dependencies, model) { { dependencies(model.fromBeginningPlayerNavigationModel) } }
        ProgramTile(
            programTitle = model.programTitle,
            programStart = model.programStart.instant,
            programDuration = model.programDuration.duration,
            onWatchLiveClick = onWatchLiveClick,
            onFromBeginningClick = onFromBeginningClick,
            imageUrl = model.imageUrl,
            channelId = model.fromBeginningPlayerNavigationModel.id,
            showLiveProgressBar = model.useLiveProgressColor,
        )
    }
}
