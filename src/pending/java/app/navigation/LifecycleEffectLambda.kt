/*
 * Callback whose kind picks one of two effects: fading in an image once it has loaded, or
 * refreshing a favourite link when a lifecycle resume effect runs.
 */
package app.navigation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.lifecycle.compose.LifecycleResumeEffectScope
import coil.compose.AsyncImagePainter
import favorites.FavoritesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import linkstate.LinkState

internal class LifecycleEffectLambda(
    private val kind: Int,
    private val arg0: Any,
    private val arg1: Any,
) : (Any) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                // Only Success starts the animation, launched in the stored scope to drive the
                // animatable to 1; empty, loading and error states do nothing.
                when (p1 as AsyncImagePainter.State) {
                    is AsyncImagePainter.State.Empty,
                    is AsyncImagePainter.State.Error,
                    is AsyncImagePainter.State.Loading -> Unit
                    is AsyncImagePainter.State.Success -> {
                        val animatable = arg1 as Animatable<Float, AnimationVector1D>
                        (arg0 as CoroutineScope).launch { animatable.animateTo(1f) }
                    }
                }
                return Unit
            }
            else -> {
                val scope = p1 as LifecycleResumeEffectScope
                // arg1 must be LinkState.Loaded, otherwise the cast throws before refresh; the
                // returned onPauseOrDispose has an empty body, so nothing is undone.
                val e = ((arg1 as LinkState) as LinkState.Loaded).item.link
                (arg0 as FavoritesRepository).refresh(e, false)
                return scope.onPauseOrDispose { }
            }
        }
    }
}
