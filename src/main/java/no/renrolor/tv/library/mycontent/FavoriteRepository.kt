/*
 * Wraps the favorite service so that adding or removing a favorite records an analytics event,
 * sends the request, then re-reads the item to return its current FavoriteState. getFavorite maps
 * the response: success with a body gives Favorite with the body's delete link, 404 gives
 * NotFavorite, and anything else is logged and gives Error.
 */
package no.renrolor.tv.library.mycontent

import app.mycontent.favorites.FavoriteContext
import app.mycontent.favorites.toFavoritePair
import app.analytics.SnowplowTracker
import logging.Logger
import no.renrolor.tv.core.common.SimpleLinkDto
import snowplow.types.Action
import snowplow.types.SnowplowFavouriteEvent

class FavoriteRepository(
    private val api: FavoriteService,
    private val snowplowTracker: SnowplowTracker

) {
    suspend fun deleteFavorite(favorite: FavoriteState.Favorite, trackingCloneContext: FavoriteContext) : FavoriteState {
        trackEvent(Action.Remove, trackingCloneContext, favorite.self)
        api.deleteFavorite(favorite.deleteLink.href)
        // The delete call's result is not checked; the returned state comes from this fresh read.
        return getFavorite(favorite.self)
    }

    suspend fun getFavorite(link: SimpleLinkDto): FavoriteState {
        val response = api.getFavorite(link.href)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            FavoriteState.Favorite(link, body.links.deleteFavourite)
        } else if (response.code() == 404) {
            FavoriteState.NotFavorite(link)
        } else {
            Logger.error("Unable to load favorite $link: ${response.errorBody()}")
            FavoriteState.Error(link)
        }
    }

    suspend fun setFavorite(favorite: FavoriteState.NotFavorite,  favoriteContext : FavoriteContext): FavoriteState {
        trackEvent(Action.Add, favoriteContext, favorite.self)
        api.putFavorite(favorite.self.href)
        return getFavorite(favorite.self)
    }

    private fun trackEvent(action: Action, trackingCloneContext: FavoriteContext, link: SimpleLinkDto) {
        // If the link gives no id and kind pair, only the tracking is skipped; the request still
        // goes ahead.
        val (id, kind) = link.toFavoritePair() ?: return
        snowplowTracker.track(
            SnowplowFavouriteEvent(action, trackingCloneContext.context, id, kind).toSelfDescribing()
        )

    }
}
