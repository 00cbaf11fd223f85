/*
 * Runs one of twelve behaviours picked by kind, each casting p1 and the captured object to what it
 * needs. Kind 0 computes three values from an animated progress, and kinds 1 and 10 navigate from
 * a NavigationModel. Kinds 2, 7 and 8 update state in the captured holder or view model, and kind
 * 3 restores focus to the search input. Kind 4 removes a fragment in the given transaction, kind 6
 * updates a sprite and kind 9 sends a click event to a handler. Any kind from 11 up returns the
 * item at an index, the only branch whose result is not Unit.
 */
package app.velvibex

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import content.IndexedContent
import epg.ui.DropdownMenuItem
import epg.ui.EpgPortableViewModel
import app.episode.item.EpisodeListItem
import app.error.ui.ErrorUiModel
import app.film.ui.FilmViewModelBase
import app.film.ui.UiState
import app.keyhole.ImageStateProvider
import app.navigation.tv.MainScreenNavigate
import mylist.MyListItem
import mylist.MyListNavigator
import navigation.MyListNavigation
import navmodel.NavigationModel
import no.renrolor.tv.library.series.domain.exception.UnsafeContentException
import search.SearchFragment
import series.common.SeriesUiEvent
import game.render.ScreenBitmapSprite

class UiActionLambda(
    val kind: Int,
    val captured: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val x = captured
        return when (kind) {
            0 -> {
                val scope = p1 as u0.S_2
                val progress = x as a0.n1_2<*>
                // Progress 0 gives -35 and -30 before density scaling, and 167 for the third
                // value; progress 1 gives -18, -20 and 152.
                val offsetX = (progress.value as Number).toFloat() * 17.0f + -35
                scope.e(scope.density * offsetX)
                val offsetY = (progress.value as Number).toFloat() * 10.0f + -30
                scope.i(scope.density * offsetY)
                scope.d(167.0f - (progress.value as Number).toFloat() * 15)
                scope.U0(u0.r0_2.b)
                Unit
            }

            1 -> {
                val navModel = p1 as NavigationModel
                MyListNavigation.open(x as MyListNavigator, navModel)
                Unit
            }

            2 -> {
                val favorite = p1 as MyListItem.FavoriteItem
                val contextMenu = favorite.contextMenu
                @Suppress("UNCHECKED_CAST")
                (x as a0.k0_2<Any?>).value = contextMenu
                Unit
            }

            3 -> {
                val hasFocus = p1 as Boolean
                // Only losing focus moves it back to the search input; gaining focus does nothing.
                if (!hasFocus) {
                    (x as SearchFragment).binding.searchInput.requestFocus()
                }
                Unit
            }

            4 -> {
                val transaction = p1 as FragmentTransaction
                // Commits the given transaction, so p1 must not have been committed already.
                transaction.remove(x as Fragment).commit()
                Unit
            }

            5 -> {
                U0.x_2.f(p1 as U0.A_2, x as String)
                Unit
            }

            6 -> {
                val value = p1 as Float
                (x as ScreenBitmapSprite).update(value)
                Unit
            }

            7 -> {
                val error = p1 as Throwable
                val uiState = (x as FilmViewModelBase).uiState
                // An UnsafeContentException becomes an Unsafe state carrying its toast message;
                // any other error becomes a generic Error state with fixed text.
                val state = if (error is UnsafeContentException) {
                    UiState.Unsafe(error.toastMessage)
                } else {
                    val errorModel = ErrorUiModel(
                        ImageStateProvider(1),
                        "Kunne ikke laste film",
                        "Trykk for å prøve på nytt",
                        2131820550,
                        16,
                    )
                    UiState.Error(errorModel)
                }
                uiState.j(null, state)
                Unit
            }

            8 -> {
                val item = p1 as DropdownMenuItem
                val date = item.date
                (x as EpgPortableViewModel).selectDate(date)
                Unit
            }

            9 -> {
                val episode = p1 as EpisodeListItem.Playable
                val event = SeriesUiEvent.OnPrimaryActionClicked(episode)
                @Suppress("UNCHECKED_CAST")
                (x as (SeriesUiEvent) -> Unit).invoke(event)
                Unit
            }

            10 -> {
                val navModel = p1 as NavigationModel
                // A null route means no navigation happens.
                val route = navModel.route()
                if (route != null) {
                    (x as MainScreenNavigate).invoke(route)
                }
                Unit
            }

            else -> {
                // Every kind above 10 lands here and returns the item at the index.
                val index = p1 as Int
                (x as IndexedContent.Provider).itemAt(index)
            }
        }
    }

}
