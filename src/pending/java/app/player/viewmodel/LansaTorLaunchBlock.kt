/*
 * Runs a countdown coroutine that publishes a credits overlay with up to three suggestion image
 * lists and then calls the dismiss action. The launched job is stored in controller.bingeSource.
 */
package app.player.viewmodel

import app.common.Image2
import app.favorites.ui.DispatchingActionLambda
import app.player.ui2.LansaTorPlugUiModel
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class LansaTorLaunchBlock(
    private val scope: CoroutineScope,
    private val controller: PlayerInteractionController,
    private val points: ImmutableList<LansaTorPlugUiModel>,
    private val onSuggestion: (UiState) -> Unit,
    private val onDismiss: DeferredActionLambda,
) {

    fun start() {
        controller.bingeSource = scope.launch {
            val suggestions = buildList<ImmutableList<Image2>?> {
                for (model in points.take(3)) {
                    // Copies each key-art image into an Image2 with only its URL and pixel width.
                    // A model with no images gives an empty list, not null.
                    add(persistentListOf<Image2>().mutate { images -> model.keyArtImages.forEach { image -> images.add(Image2(image.imageUrl, image.pixelWidth)) } })
                }
                // Always three slots; missing suggestions are left empty
                while (size < 3) add(null)
            }.toImmutableList()

            var remaining = 4.seconds
            // The loop ticks at 4s, 3s, 2s and 1s: four overlay updates one second apart, then
            // dismissal about four seconds after start.
            while (remaining > 0.seconds) {
                // Formatting with whole seconds gives text such as "3s".
                val message = "Forslag om ${remaining.toString(DurationUnit.SECONDS)}"
                onSuggestion.invoke(UiState.Overlay.Credits.Stage1(message, DispatchingActionLambda(2, controller, onDismiss), suggestions))
                delay(1.seconds)
                remaining -= 1.seconds
            }

            // Reached only if the countdown finishes, because delay throws on cancellation.
            onDismiss.invoke()
        }
    }
}
