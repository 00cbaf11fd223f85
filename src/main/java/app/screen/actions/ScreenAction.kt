/*
 * Sealed set of events a screen hands to its handler; objects carry no data, data classes carry
 * the payload each event needs, and a when over the type can cover all cases without an else.
 */
package app.screen.actions

import app.common.NavigationModel
import app.navigation.legacy.PagesNavigation
import app.navigation.legacy.PlayerNavigationModelLegacy
import no.renrolor.tv.core.common.SimpleLinkDto
import playability.PosterUiModel
import film.FilmItemData

sealed interface ScreenAction {
    /**
     * Data objects compare equal and print by name, so payload-free events need no fields.
     */
    data object OnBackClick : ScreenAction

    data class OnNavigate(val navigationModel: PagesNavigation.FrontpageNavigation) : ScreenAction
    data class OnPlayClick(val navigationModel: NavigationModel) : ScreenAction
    data class OnSeriesClick(val seriesLink: SimpleLinkDto) : ScreenAction
    data class OnRecommendationClick(val recommendation: FilmItemData) : ScreenAction
    /**
     * Carries the same type as OnRecommendationClick, so only the class tells an impression from a
     * click.
     */
    data class OnImpression(val recommendation: FilmItemData) : ScreenAction

    data object OnLoginClick : ScreenAction
    data object OnLoginSheetDismissed : ScreenAction
    data object OnFavoriteClick : ScreenAction
    data object OnShareClick : ScreenAction

    data class OnExternalLinkClicked(val uriString: String) : ScreenAction
    data class OnToastRequested(val message: String) : ScreenAction

    data class OnProgressAnimationFinished(val progress: Float) : ScreenAction

    data object OnRetryClick : ScreenAction

    data class OnGetPlayability(val playerNavigationModel: PlayerNavigationModelLegacy) : ScreenAction
    /**
     * The action is nullable, so handlers must also cover a null action.
     */
    data class OnPlayabilityActionClick(val action: PosterUiModel.PlayabilityAction?) : ScreenAction
}
