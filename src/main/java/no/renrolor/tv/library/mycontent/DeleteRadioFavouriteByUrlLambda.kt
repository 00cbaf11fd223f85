/*
 * Deletes a radio favourite by calling the full delete URL held in favouriteUrl through
 * myContentRadioApi, then reports an ActionResult; invoking the instance sends one request.
 */
package no.renrolor.tv.library.mycontent

import no.renrolor.tv.library.mycontent.MyContentRepository.ActionResult
import no.renrolor.tv.library.mycontent.MyContentRepository.ActionResult.Error
import no.renrolor.tv.library.mycontent.MyContentRepository.ActionResult.Success
import retrofit2.HttpException

internal class DeleteRadioFavouriteByUrlLambda(
    private val repository: MyContentRepository,
    private val favouriteUrl: String,
) {
    suspend operator fun invoke(): ActionResult {
        return try {
            repository.myContentDataSource.myContentRadioApi.deleteFavourite(
                deleteFavouriteUrl = favouriteUrl,
            )

            Success(
                isFavourite = false,
                deleteFavoriteLink = null,
            )
        } catch (it: HttpException) {
            // HTTP error responses become Error carrying the exception; network or other
            // exceptions are not caught here.
            Error(error = it)
        }
    }
}
