package mycontent2

import app.navigation.legacy.NavigationFactory
import app.navigation.legacy.LinkNavigation
import app.navigation.legacy.PlayerNavigationModelLegacy
import mycontent2.MyContentItem.Favorite
import series.common.SeriesUiEvent

// Mode 0 turns a clicked favorite into a navigation target; mode 1 wraps a player navigation model in a UI event.
internal class FavoriteNavigationMapper private constructor(
    private val mode: Int,
    private val onNavigate: Function1<Any?, Unit>
) : Function1<Any?, Unit> {

    /**
     * Without a view model this picks mode 1, the player mode.
     */
    constructor(onNavigate: Function1<Any?, Unit>) : this(1, onNavigate)

    // The view model only selects the favorite mode; it is not kept.
    constructor(onNavigate: Function1<Any?, Unit>, viewModel: MyContentViewModel) : this(0, onNavigate)

    override fun invoke(p: Any?) {
        when (mode) {
            0 -> {
                // Both links are passed, and one of them is empty per favorite kind, so the
                // factory decides from whichever is set.
                val favorite = p as Favorite
                val navigationModel: LinkNavigation =
                    NavigationFactory.create(favorite.seriesLink, favorite.programLink)
                onNavigate(navigationModel)
            }
            else -> {
                // Any mode other than 0 expects a player navigation model, and a wrong type
                // throws.
                val playerNavigationModel = p as PlayerNavigationModelLegacy
                onNavigate(SeriesUiEvent.OnNavigate(playerNavigationModel))
            }
        }
    }
}
