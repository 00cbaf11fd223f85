/*
 * Asks the radio favourites API whether one program under one parent is a favourite for the active
 * profile. The HTTP outcome becomes the flag, and the delete link comes from the body.
 * HttpException becomes Failure.
 */
package no.renrolor.tv.library.mycontent

import app.profile.data.ActiveProfile

import retrofit2.HttpException

class RadioManualFavoriteCheck(
    private val repository: MyContentRepository,
    private val profile: ActiveProfile,
    private val contentId: String,
    private val parentId: String,
) {
    suspend operator fun invoke(): MyContentRepository.ActionResult {
        return try {
            val response = repository.myContentDataSource.myContentRadioApi.getFavourite(
                profileId = profile.profileId,
                filterProgramId = contentId,
                filterParentId = parentId,
            )
            // A non-2xx reply counts as "not a favourite" rather than an error.
            val isFavourite = response.isSuccessful
            // The delete path is null when the body, its links or the delete link is missing.
            val deletePath = response.body()?.links?.deleteFavourite?.href
            MyContentRepository.ActionResult.Success(isFavourite, deletePath)
        } catch (e: HttpException) {
            MyContentRepository.ActionResult.Failure(e)
        }
    }
}
