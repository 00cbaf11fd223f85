/*
 * Saves playback progress for one link on a timer: it sets the link on the controller, mirrors
 * player flow values into the controller's current progress, then on each interval stores
 * position, duration and offset.
 */
package app.player.viewmodel

import app.common.collectAfterMillis
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import no.renrolor.tv.core.common.TemplatedLinkDto

class ProgressStoreLambda(
    private val controller: PlayerProgressController,
    private val link: TemplatedLinkDto,
    private val offset: Long
) {
    suspend fun invoke(scope: CoroutineScope) {
        controller.savedLink = link
        controller.currentProgress = null

        scope.launch {
            controller.playerFlowProvider.flow().collect { controller.currentProgress = it }
        }

        // The interval is read from preferences as a count of seconds, defaulting to 30.
        val reportIntervalInMillis = controller.playerStorage.preferences.getLong("report_interval_key", 30L).seconds
        reportIntervalInMillis.collectAfterMillis { currentMillis ->
            val currentProgressValue = controller.progressProvider.position()?.milliseconds ?: return@collectAfterMillis
            val durationProgressValue = controller.progressProvider.duration?.milliseconds ?: return@collectAfterMillis

            controller.storeProgressWithSavedLink(
                link,
                currentProgressValue,
                durationProgressValue,
                offset
            )
        }
    }
}
