/*
 * Refreshes the provider's my-content state: if the current value belongs to this profile it is
 * refreshed through fetchFavouritesForPage, otherwise favourites are fetched anew for the profile.
 */
package app.page.mapping

import logging.Logger
import app.profile.data.ActiveProfile
import java.util.concurrent.CancellationException

internal class CreateLoggedInFlowLambda(
    private val provider: MyContentSectionProvider,
    private val profile: ActiveProfile,
) {
    suspend operator fun invoke() {
        try {
            val state = provider.state
            val p = profile
            val value = state.value
            state.value = with(provider.repository) {
                if (isSameProfile(value, p)) {
                    fetchFavouritesForPage(value!!)
                } else {
                    myContentDataSource.fetchFavourites(p, minListSize = 0)
                }
            }
        } catch (ex: CancellationException) {
            // Rethrown so coroutine cancellation propagates; any other error is only logged, and
            // the state keeps its old value.
            throw ex
        } catch (ex: Throwable) {
            Logger.error(ex, "Got exception while trying to refresh my content")
        }
    }
}
