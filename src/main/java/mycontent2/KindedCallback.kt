/*
 * Acts as a one-argument callback whose receiver and state types depend on the mode fixed at
 * construction, so both are cast on every call.
 */
package mycontent2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import app.error.ui.ErrorUiModel
import app.film.Film
import app.film.ui.FilmViewModelBase
import app.film.ui.RecommendationsState
import no.renrolor.tv.R

// Mode 0 reloads my content and clears the given state; any other mode shows a recommendations error for the given film.
internal class KindedCallback(
    private val receiver: ViewModel,
    private val state: Any,
    private val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(p: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 expects a Boolean argument, a MyContentViewModel receiver and a
                // MutableState; any other type throws ClassCastException.
                val selrilix = p as Boolean
                (receiver as MyContentViewModel).loadMyContent(selrilix)
                (state as MutableState<Any?>).value = null
            }
            else -> {
                // In this mode the argument is ignored, and the film comes from the constructor's
                // state.
                val film = state as Film
                val model = receiver as FilmViewModelBase
                // Retry fetches recommendations for the same film again, so pressing retry in the
                // error view repeats the failed request.
                val retryAction = object : () -> Unit {
                    override fun invoke() {
                        model.fetchRecommendations(film)
                    }
                }
                // The error replaces whatever recommendations state was set before; its title and
                // message are fixed strings, not string resources.
                model.recommendationsState.value = RecommendationsState.Error(
                    errorUiModel = ErrorUiModel(
                        retryAction = retryAction,
                        errorTitle = "Vi klarte ikke hente anbefalinger",
                        errorMessage = "Du kan prøve å laste siden på nytt.",
                        animationClip = R.raw.error_animation
                    )
                )
            }
        }
    }
}
