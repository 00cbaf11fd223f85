/*
 * Loads a profile's favourites page by page and wraps them in FavoriteState2 values.
 * fetchFavourites is the main entry: with a positive minimum size it keeps following next links,
 * otherwise it loads only the first page, and any failure other than cancellation becomes
 * ErrorState. fetchPageFromLink appends one further page to an existing list and returns null on
 * failure. The radio and web API clients are public fields, which the action classes reach through
 * the repository, and isSaved asks the web API about a single URL.
 */
package no.renrolor.tv.library.mycontent

import app.mycontent.favorites.MyContentWebApi
import java.util.concurrent.CancellationException
import no.renrolor.tv.core.common.SimpleLinkDto
import app.profile.data.ActiveProfile

/**
 * Fetches favourite pages for a profile; isKids picks the manual-favourites first-page endpoint, while
 * link-following always goes through myContentApi.
 */
internal class MyContentDataSource(
    private val myContentApi: FavoriteApi,
    val myContentRadioApi: MyContentRadioApi,
    val myContentNrkNoApi: MyContentWebApi,
    private val isKids: Boolean,
) {
    /**
     * Both endpoints ask for 20 items per page for the profile's content group; which one is used
     * is fixed per instance by isKids.
     */
    suspend fun fetchFirstPage(
        profile: ActiveProfile,
    ): FavoriteDto.AllFavoritesDto =
        if (isKids) {
            myContentApi.getManualFavorites(
                userId = profile.profileId,
                pageSize = 20,
                contentGroup = profile.contentGroup.value,
            )
        } else {
            myContentApi.getFavorites(
                userId = profile.profileId,
                pageSize = 20,
                contentGroup = profile.contentGroup.value,
            )
        }

    suspend fun fetchPageFromLink(
        profile: ActiveProfile,
        link: SimpleLinkDto,
        previousList: List<FavoriteDto>,
    ): FavoriteState2.SuccessState? {
        val page = try {
            myContentApi.getNextFavorites(
                nextFavoritesUrl = link.href,
                contentGroup = profile.contentGroup.value,
            )
        } catch (c: CancellationException) {
            // Cancellation is rethrown so the coroutine stops, since the catch-all below would
            // otherwise swallow it.
            throw c
        } catch (t: Throwable) {
            // Any other failure yields null instead of an error state, leaving the caller to keep
            // its previous state.
            return null
        }
        return FavoriteState2.SuccessState(
            profile = profile,
            favorites = previousList + page.favourites,
            nextLink = page.links,
        )
    }

    suspend fun fetchFavourites(
        profile: ActiveProfile,
        minListSize: Int,
    ): FavoriteState2 {
        return try {
            if (minListSize > 0) {
                fetchFavouritesUpTo(profile, minListSize)
            } else {
                val data = fetchFirstPage(profile)
                FavoriteState2.SuccessState(
                    profile = profile,
                    favorites = data.favourites,
                    nextLink = data.links,
                )
            }
        } catch (c: CancellationException) {
            throw c
        } catch (t: Throwable) {
            FavoriteState2.ErrorState(
                profile = profile,
                error = t,
            )
        }
    }

    suspend fun isSaved(url: String): Boolean {
        return myContentNrkNoApi.getFavoriteStatus(url).status == FavoriteStatusDto.Status.SAVED
    }

    // Follows the next links until at least minListSize favourites are loaded or no pages remain.
    private suspend fun fetchFavouritesUpTo(profile: ActiveProfile, minListSize: Int): FavoriteState2.SuccessState {
        var nextLink: FavoriteDto.FavoritePagingLinks? = null
        val accumulatedFavorites = buildList<FavoriteDto> {
            val firstPage = fetchFirstPage(profile)
            addAll(firstPage.favourites)

            nextLink = firstPage.links
            // Example: if each page holds 20 items and minListSize is 45, the list grows to 20,
            // 40, then 60 items, and the links of the third page are returned.
            while (size < minListSize) {
                val next = nextLink?.next ?: break
                val linkResult = myContentApi.getNextFavorites(
                    nextFavoritesUrl = next.href,
                    contentGroup = profile.contentGroup.value,
                )

                addAll(linkResult.favourites)
                nextLink = linkResult.links
            }
        }

        return FavoriteState2.SuccessState(
            profile = profile,
            favorites = accumulatedFavorites,
            nextLink = nextLink,
        )
    }
}
