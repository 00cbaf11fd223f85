/*
 * Looks up, toggles and publishes follow state for section header plugs. Lookups go through the
 * content repository once per plug and are memoised in the plug cache, while toggling writes to
 * the state flow keyed by plug id; a lookup does not touch the flow. A toggle records an analytics
 * event, flips the flow entry at once, asks the repository to add or remove the favourite, and
 * then sets the entry from the response or back to the old value.
 */
package app.page.mapping

import analytics.SnowplowTracker
import com.snowplowanalytics.snowplow.event.Structured
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import no.renrolor.tv.library.mycontent.MyContentRepository
import plug.FollowPlug
import app.profile.data.Profile
import section.SectionHeader.Button.Follow

/**
 * Holds all mutable follow-button state for section headers.
 *
 * - [plugCache]: caches resolved follow states so the same plug is not looked up twice.
 * - [followState]: reactive map from plug id to current follow state.
 */
internal class FollowButtonHandler(
    private val plugProvider: PlugProvider,
    private val contentRepository: MyContentRepository,
    private val snowplowTracker: SnowplowTracker,
) {
    /** Caches resolved follow states keyed by their plug; a failed lookup is cached as null. */
    val plugCache = mutableMapOf<FollowPlug, Follow.FollowState?>()

    /** Reactive follow state keyed by plug id. */
    val followState = MutableStateFlow<Map<String, Follow.FollowState?>>(emptyMap())

    suspend fun fetchFavourite(
        activeProfile: Profile?,
        plug: FollowPlug,
    ): Follow.FollowState? {
        // Checking the key rather than the value means a lookup that failed and stored null is
        // returned without asking the repository again.
        if (plugCache.keys.contains(plug)) return plugCache[plug]
        // Without a profile the result is null and nothing is cached, so a later call with a
        // profile still does the lookup.
        if (activeProfile == null) return null

        val favoriteResponse: MyContentRepository.FavouriteResult =
            when (plug.info.category) {
                FollowPlug.Category.Radio -> {
                    // Podcast types map to podcast, radio live, channel and episode types to
                    // series, and articles to article; radio lookups use the url when present and
                    // the id otherwise.
                    val mediaType = when (plug.info.type) {
                        FollowPlug.Type.LivePodcast, FollowPlug.Type.Podcast, FollowPlug.Type.PodcastEpisode -> "podcast"
                        FollowPlug.Type.RadioLive, FollowPlug.Type.RadioChannel, FollowPlug.Type.RadioEpisode -> "series"
                        FollowPlug.Type.Article -> "article"
                    }
                    contentRepository.checkRadioManualFavorite(activeProfile, mediaType, plug.info.url ?: plug.info.id)
                }
                FollowPlug.Category.Web -> contentRepository.checkWebManualFavorite(plug.info.id)
            }

        val state =
            when (favoriteResponse) {
                is MyContentRepository.FavouriteResult.Failure -> null
                is MyContentRepository.FavouriteResult.Success -> {
                    val favorite = favoriteResponse.favouriteUrl?.let { Follow.Favourite(it) }
                    val following = favoriteResponse.isFollowing
                    Follow.FollowState(favorite, following)
                }
            }
        plugCache[plug] = state
        return state
    }

    /**
     * Toggles follow state and returns the *previous* value, or the failure of the request.
     */
    suspend fun toggleFollow(state: Follow, activeProfile: Profile?): Result<Boolean> {
        // A missing follow state counts as not following, so the toggle then follows.
        val previousStateValue = state.followState?.isFollowing == true
        val snowplowKey = if (previousStateValue) "CrossDomainUnFollowButtonTapped" else "CrossDomainFollowButtonTapped"
        val brand = when (state.category) {
            Follow.Category.Radio -> "Radio"
            Follow.Category.Web -> "Website"
        }
        val tracker = Structured("Frontpage", snowplowKey)
        tracker.g(brand)
        snowplowTracker.track(tracker)

        val plugId = state.plugId
        val favoriteId = state.followState?.favourite?.url
        // Optimistic update, reverted below when the request fails
        updateFollowState(plugId, favoriteId, !previousStateValue)

        val response: MyContentRepository.FavouriteResult = when (previousStateValue) {
            true -> when (state.category) {
                // Unfollowing radio needs the stored favourite url; without one, no request is
                // made and the toggle is treated as a failure, which reverts the optimistic
                // update.
                Follow.Category.Radio ->
                    state.followState?.favourite?.let { contentRepository.deleteRadioFavouriteByUrl(it.url) }
                        ?: MyContentRepository.FavouriteResult.Failure(Throwable("No favorite url found."))
                Follow.Category.Web -> contentRepository.deleteWebFavorite(state.id)
            }
            false -> when (state.category) {
                Follow.Category.Radio -> {
                    // valueOf throws IllegalArgumentException when plugType is not the exact name
                    // of a type constant.
                    val mediaType = when (FollowPlug.Type.valueOf(state.plugType)) {
                        FollowPlug.Type.LivePodcast, FollowPlug.Type.Podcast, FollowPlug.Type.PodcastEpisode -> "podcast"
                        FollowPlug.Type.RadioLive, FollowPlug.Type.RadioChannel, FollowPlug.Type.RadioEpisode -> "series"
                        FollowPlug.Type.Article -> "article"
                    }
                    contentRepository.setRadioManualFavorite(activeProfile, mediaType, state.url ?: state.id)
                }
                Follow.Category.Web -> contentRepository.createManualWebFavorite(state.id)
            }
        }

        return when (response) {
            is MyContentRepository.FavouriteResult.Failure -> {
                updateFollowState(state.plugId, state.followState?.favourite?.url, previousStateValue)
                Result.failure(response.throwable)
            }
            is MyContentRepository.FavouriteResult.Success -> {
                // On success the server's favourite url and flag replace the optimistic value. The
                // result is the previous flag, so unfollowing a followed plug returns
                // success(true).
                updateFollowState(state.plugId, response.favouriteUrl, response.isFollowing)
                Result.success(previousStateValue)
            }
        }
    }

    fun updateFollowState(
        plugId: String,
        favoriteId: String?,
        following: Boolean,
    ) {
        // The map is copied because StateFlow emits only when the new value differs from the old
        // one; update may rerun this lambda if another writer changed the value meanwhile.
        followState.update { old ->
            val updated = old.toMutableMap()
            val favorite = favoriteId?.let { Follow.Favourite(it) }
            updated[plugId] = Follow.FollowState(favorite, following)
            updated
        }
    }
}
