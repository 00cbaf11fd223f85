/*
 * Wraps three favourite operations in FavoriteApi. Each one first records a Snowplow favourite
 * event built from the parent link and context, then makes the API call on the IO dispatcher,
 * suspending the caller until it finishes.
 */
package app.favorites

import app.analytics.SnowplowTracker
import app.mycontent.favorites.FavoriteContext
import app.mycontent.favorites.toFavoritePair
import com.snowplowanalytics.snowplow.event.SelfDescribing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.library.mycontent.FavoriteApi
import no.renrolor.tv.library.mycontent.FavoriteDto
import snowplow.types.Action
import snowplow.types.SnowplowFavouriteEvent

// Changes favourites through the API and reports each change to Snowplow
internal class FavoriteContextMenuRepository(
  private val myContentApi: FavoriteApi,
  private val snowplowTracker: SnowplowTracker,
) {

  suspend fun addFavorite(parent: SimpleLinkDto, favorite: FavoriteContext) {
    // Tracking runs before the request, so the event is sent even if the API call then throws.
    trackFavoriteEvent(Action.Add, favorite, parent)
    withContext(Dispatchers.IO) {
      // Adding targets the parent's href, while delete and downgrade target the favourite's own
      // href.
      myContentApi.updateFavorite(parent.href, FavoriteDto.FavoriteDtoMarker())
    }
  }

  /**
   * isManual picks the action: true records Remove, false records RemoveAutoFavourite; the delete
   * call is the same either way.
   */
  suspend fun deleteFavorite(parent: SimpleLinkDto, favorite: SimpleLinkDto, favoriteContext: FavoriteContext, isManual: Boolean) {
    trackFavoriteEvent(
      if (isManual) Action.Remove else Action.RemoveAutoFavourite,
      favoriteContext,
      parent,
    )
    withContext(Dispatchers.IO) {
      myContentApi.deleteFavourite(favorite.href)
    }
  }

  /**
   * Recorded as a plain Remove, the same action as a manual delete.
   */
  suspend fun downgradeManualToAutoFavorite(parent: SimpleLinkDto, favorite: SimpleLinkDto, favoriteContext: FavoriteContext) {
    trackFavoriteEvent(
      Action.Remove,
      favoriteContext,
      parent,
    )
    withContext(Dispatchers.IO) {
      myContentApi.downgradeFavorite(favorite.href, FavoriteDto.FavoriteDtoMarker())
    }
  }

  private fun trackFavoriteEvent(
    action: Action,
    context: FavoriteContext,
    parent: SimpleLinkDto,
  ) {
    // A parent that toFavoritePair cannot map yields null; the event is then skipped silently
    // while the caller still makes its API call.
    val (id, type) = parent.toFavoritePair() ?: return
    val analyticEvent: SelfDescribing =
      SnowplowFavouriteEvent(
        action = action,
        context = context.context,
        id = id,
        kind = type,
      ).toSelfDescribing()

    snowplowTracker.track(analyticEvent)
  }
}
