/*
 * Deletes a favourite for the active profile. It fills the templated link with the profile id,
 * fetches the favourite and then calls its delete link. Success or Failure goes out on the view
 * model's events flow.
 */
package app.telrovex

import app.profile.data.activeProfile
import app.profiles.avatar.LoadResult
import kotlinx.coroutines.withTimeoutOrNull
import no.renrolor.tv.core.common.TemplatedLinkDto
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds

internal suspend fun TelroVexViewModel.deleteFavouriteContinuation(it: TemplatedLinkDto) {
    val profile = profileProvider.session.activeProfile
    if (profile == null) {
        events.emit(LoadResult.Failure)
        // Without an active profile it reports Failure and then cancels the coroutine instead of
        // continuing.
        throw CancellationException()
    }

    val favouriteHref = it.toLinkWithUserId(userId = profile.profileId)

    // If the fetch and delete together exceed five seconds, the block yields null and Failure is
    // reported.
    val response = withTimeoutOrNull(5.seconds) {
        val favoriteGetCall = favoriteApi.getFavorite(favouriteHref.href)
        val favorite = favoriteGetCall.body()

        val isOk = favoriteGetCall.isSuccessful
        // A non-OK status or empty body skips the delete and gives null, so it reports Failure.
        if (isOk && favorite != null) {
            favoriteApi.deleteFavorite(favorite.links.deleteFavourite.href)
        } else {
            null
        }
    }?.let { LoadResult.Success } ?: LoadResult.Failure
    events.emit(response)
}
