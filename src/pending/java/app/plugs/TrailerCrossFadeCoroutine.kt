/*
 * A suspending block that bundles images and trailerItem into a TrailerSource and passes it,
 * together with trailerData and autoPlay, to the view model's trailerState.
 */
package app.plugs

import Cb.c_2
import app.common.ImageSet2
import app.common.PlayableItem
import kotlinx.coroutines.CoroutineScope

internal class TrailerCrossFadeCoroutine(
    private val viewModel: PlayerViewModel,
    private val trailerData: PlayableItem?,
    private val autoPlay: Boolean,
    val images: ImageSet2,
    val trailerItem: c_2,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; the whole body is one call.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val images = this.images
        val trailerItem = this.trailerItem
        val data = PlayerViewModel.TrailerSource(images, trailerItem)
        viewModel.trailerState(trailerData, autoPlay, data)
    }
}
