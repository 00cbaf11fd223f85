/*
 * A zero-argument action whose dispatcherKind picks one of five branches, each casting the
 * captured target and arg to its own types. Three branches pass arg, or a navigation model taken
 * from it, to a callback target. One branch starts loading a film's recommendations on the view
 * model, and one launches a favorites command built from a JSON object. The result is always Unit.
 */
package app.plug.ui

import androidx.lifecycle.viewModelScope
import app.common.launchWithErrorHandling
import app.dispatch.launch
import app.favorites.ComposableLambdaCommand
import app.film.Film
import app.film.ui.FilmUiState
import app.film.ui.FilmViewModelBase
import app.film.ui.RecommendationsCoroutine
import app.handlers.CallbackDispatcher
import logoutprofile.LogoutProfileUiState
import app.plug.LandscapePlug
import app.preferences.SettingsUIModel
import no.renrolor.tv.library.chromecast.ChromecastCommand
import org.json.JSONObject

class DispatchingAction(val dispatcherKind: Int, val target: Any?, val arg: Any?) : () -> Any? {

        @Suppress("UNCHECKED_CAST")
        override fun invoke(): Any? {
            when (dispatcherKind) {
                0 -> {
                    (target as (LandscapePlug) -> Any?).invoke(arg as LandscapePlug)
                }
                1 -> {
                    val loginNavigationModel = (arg as SettingsUIModel).loginNavigationModel
                    (target as (Any?) -> Any?).invoke(loginNavigationModel)
                }
                2 -> {
                    val viewModel = target as FilmViewModelBase
                    // Loading is set before launching, so it is already in place when the
                    // coroutine begins.
                    viewModel.uiState.value = FilmUiState.Loading
                    val film = arg as Film
                    val scope = viewModel.viewModelScope
                    val errorHandler = CallbackDispatcher(viewModel, film, 1)
                    val coroutine = RecommendationsCoroutine(viewModel, film, null)
                    // The work is started with viewModelScope, which is cancelled when the view
                    // model is cleared.
                    launchWithErrorHandling(scope, errorHandler, viewModel.profileProvider, coroutine)
                }
                3 -> {
                    val favoriteRepository = (target as ChromecastCommand).favoriteRepository
                    favoriteRepository.launch(
                        ComposableLambdaCommand(
                            favoriteRepository,
                            arg as JSONObject
                        )
                    )
                }
                else -> {
                    // arg must be a ConfirmLogoutProfile; any other state throws
                    // ClassCastException.
                    val navigationModel = (arg as LogoutProfileUiState.ConfirmLogoutProfile).navigationModel
                    (target as (Any?) -> Any?).invoke(navigationModel)
                }
            }
            return kotlin.Unit
        }
    }
