/*
 * Sets the loaded flag to true when asked; it never resets it to false.
 */
package app.episode2

import androidx.compose.runtime.MutableState

suspend fun EpisodeListLoadedEffect(
    shouldMarkLoaded: Boolean,
    loadedState: MutableState<Boolean>,
) {
    if (shouldMarkLoaded) loadedState.value = true
}
