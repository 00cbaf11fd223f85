/*
 * Adds the stored favouriteUrl as a favourite through myContentNrkNoApi, reached via the
 * repository's data source, and reports the outcome as an ActionResult; invoking the instance
 * sends one request.
 */
package no.renrolor.tv.library.mycontent

import no.renrolor.tv.library.mycontent.MyContentRepository.ActionResult
import no.renrolor.tv.library.mycontent.MyContentRepository.ActionResult.Error
import no.renrolor.tv.library.mycontent.MyContentRepository.ActionResult.Success
import retrofit2.HttpException

internal class CreateManualNrkNoFavoriteLambda(
    private val repository: MyContentRepository,
    private val favouriteUrl: String
) {

    suspend operator fun invoke(): ActionResult {
        return try {
            repository.myContentDataSource.myContentNrkNoApi.addFavorite(
                articleId = favouriteUrl
            )
            Success(
                isFavourite = true,
                deleteFavoriteLink = null,
            )
        } catch (throwable: HttpException) {
            // Only HttpException is turned into Error; other exceptions, including cancellation,
            // reach the caller.
            Error(error = throwable)
        }
    }
}
