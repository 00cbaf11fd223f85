package app.pages.navigation

import androidx.lifecycle.viewModelScope
import app.page.mapping.CardsSectionProvider
import app.pages.PageViewModel
import app.section.CardsSection
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.renrolor.tv.library.mycontent.FavoriteState

/**
 * Toggles the manual favourite of a cross-domain card in the view model's scope, so the request is
 * cancelled when the view model is cleared.
 */
fun PageViewModel<*>.setManualCrossDomainFavorite(card: CardsSection.Item.Card) {
    viewModelScope.launch {
        pageProvider.cardsSectionProvider.setManualFavorite(card)
    }
}

/**
 * Removes the card's favourite when it is one and adds it when it is not, then stores the new state
 * under the card id so the cards flow shows it. Cards in any other state are left alone; a failed
 * request is returned as a failure instead of thrown.
 */
suspend fun CardsSectionProvider.setManualFavorite(card: CardsSection.Item.Card): Result<Unit> = runCatching {
    when (val state = card.cardData) {
        is FavoriteState.Favorite -> {
            favoriteService.deleteFavorite(state.deleteLink.href)
            followState.update { it + (card.id to FavoriteState.NotFavorite(state.self)) }
        }
        is FavoriteState.NotFavorite -> {
            favoriteService.putFavorite(state.self.href)
            // The delete link of the new favourite comes from looking it up again, as in
            // getManualFavourite.
            val body = favoriteService.getFavorite(state.self.href).body()
            val newState = if (body != null) {
                FavoriteState.Favorite(state.self, body.links.deleteFavourite)
            } else {
                FavoriteState.NotFavorite(state.self)
            }
            followState.update { it + (card.id to newState) }
        }
        else -> Unit
    }
}.onFailure { if (it is CancellationException) throw it }
