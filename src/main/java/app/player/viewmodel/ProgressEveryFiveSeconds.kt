package app.player.viewmodel

import app.player.nullIfSentinel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.renrolor.tv.core.common.TemplatedLinkDto
import kotlin.time.Duration.Companion.seconds

/**
 * Saves the progress through link every five seconds until cancelled; startPosition is where
 * playback of the item began. The last seek change is kept so the save uses it as its base.
 */
internal suspend fun PlayerProgressController.storeProgressEveryFiveSeconds(link: TemplatedLinkDto, startPosition: Long) {
    savedLink = link
    currentProgress = null
    coroutineScope {
        launch {
            playerFlowProvider.seekFlow().collect { currentProgress = it }
        }
        while (true) {
            delay(5.seconds)
            // Nothing is stored until both the position and the duration are known.
            val position = playerFlowProvider.positionFlow().value ?: continue
            val duration = playerFlowProvider.durationFlow().value.nullIfSentinel() ?: continue
            storeProgressWithSavedLink(link, position, duration, startPosition)
        }
    }
}
