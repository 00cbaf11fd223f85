package app.page.mapping

import app.profile.data.ActiveProfile
import app.section.CardsSection
import kotlinx.coroutines.flow.MutableStateFlow
import no.renrolor.tv.library.mycontent.FavoriteService
import no.renrolor.tv.library.mycontent.FavoriteState
import plug2.PlugSpec
import kotlin.coroutines.cancellation.CancellationException

/**
 * Cards sections of a page: their plugs come from the shared [plugProvider], the favourite state
 * of each card from [favoriteService].
 */
class CardsSectionProvider internal constructor(
    internal val plugProvider: PlugProvider,
    internal val favoriteService: FavoriteService,
) {

    /** Favourite states of cards, keyed by card id; a card without an entry is looked up. */
    internal val followState = MutableStateFlow<Map<String, FavoriteState>>(emptyMap())

    /**
     * Looks up whether [plug] is a manual favourite: found gives Favorite with its delete link,
     * not found gives NotFavorite, a failed request gives Error.
     */
    suspend fun getManualFavourite(activeProfile: ActiveProfile?, plug: PlugSpec): FavoriteState {
        val self = plug.favourite
        // Favourites belong to a profile; without one the user has to log in first
        if (activeProfile == null) return FavoriteState.NeedsLogin(null)
        return try {
            val response = favoriteService.getFavorite(self.href)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                FavoriteState.Favorite(self, body.links.deleteFavourite)
            } else {
                FavoriteState.NotFavorite(self)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            FavoriteState.Error(self)
        }
    }

    /**
     * Loads the plugs of a personalised cards section again for [activeProfile]; a failed load is
     * returned as a failure instead of thrown.
     */
    suspend fun updateSection(
        section: CardsSection.Cards.Personalised,
        activeProfile: ActiveProfile,
    ): Result<CardsSection> = runCatching {
        section.section.plugs.forEach { item ->
            if (item is CardsSection.Item.Placeholder) {
                plugProvider.loadPlug(item.plugRef.ref.ref)
            }
        }
        section.section
    }.onFailure { if (it is CancellationException) throw it }
}
