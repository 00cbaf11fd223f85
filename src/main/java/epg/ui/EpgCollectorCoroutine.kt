package epg.ui

import app.navigation.legacy.handleEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Forwards the view model's events to the fragment for as long as the screen is composed.
 */
internal class EpgCollectorCoroutine(
    private val viewModel: EpgPortableViewModel,
    var fragment: EpgFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collection suspends until the launching scope is cancelled, so events are handled only
        // while the effect is active.
        viewModel.eventsFlow.events.collect { event ->
            handleEvent(fragment, event)
        }
    }
}
