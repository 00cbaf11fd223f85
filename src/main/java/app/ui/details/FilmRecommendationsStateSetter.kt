/*
 * Sets a shared Boolean state to true when run as a coroutine block.
 */
package app.ui.details

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Sets recommendations displayed state after first composition.
 */
internal class FilmRecommendationsStateSetter(
    private val stateHolder: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The CoroutineScope parameter lets an instance be passed straight to LaunchedEffect as its
     * block.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        stateHolder.value = true
    }
}
