/*
 * Subscribes to the "premiere-varsel-prod" push topic, stores the enabled flag in the repository,
 * sets the shared push state and then tracks a Snowplow structured event with an experiment
 * entity.
 */
package app.pages

import com.snowplowanalytics.snowplow.event.Structured
import app.section.PageEvent
import snowplow.types.SnowplowExperiment
import tracking.addEntity

class EnableNotificationTopicJob(
    private val state: FrontPageViewModel,
    private val pageType: PageEvent.PromotionType,
) {
    suspend fun run() {
        // Push is already on, so the job neither resubscribes nor tracks a second event.
        if (state.pushState.value) {
            return
        }

        val enableResult: Result<Boolean> = state.pushNotificationRepository.subscribeToTopic("premiere-varsel-prod")
        // On a failed subscription the stored flag and push state stay unchanged and no event is
        // sent.
        if (enableResult.isFailure) {
            return
        }

        state.pushNotificationRepository.setTopicEnabled(true)

        state.pushState.value = true
        Structured("notifications", "subscribe").apply {
            e = "premiere-varsel-prod"
            f = "pages"
            // The experiment variant is the promotion type's enum name in lower case.
            addEntity(
                SnowplowExperiment(
                    "notification-pages-experiment",
                    pageType.name.lowercase()
                )
            )
            state.snowplowTracker.track(this)
        }
    }
}
