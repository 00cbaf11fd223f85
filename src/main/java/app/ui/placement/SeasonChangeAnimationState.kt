/*
 * Holds the state shared by the season-change animations: the scope, the list scroll state, a
 * scale animated by AnimateToEpisodeCoroutine, and a flag that is set while it runs.
 */
package app.ui.placement

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class SeasonChangeAnimationState(
    val coroutineScope: CoroutineScope,
    val scrollState: LazyListState
) {
    val scale: MutableFloatState = mutableFloatStateOf(1f)
    val isAnimating: MutableState<Boolean> = mutableStateOf(false)
    var job: Job? = null
}
