/*
 * Adds a program under a parent as a favourite for the active profile through the radio API,
 * sending an empty body. It reports Success with the returned delete link, or Failure on
 * HttpException.
 */
package no.renrolor.tv.library.mycontent

import app.profile.data.ActiveProfile

import retrofit2.HttpException

class SetRadioManualFavorite(
    private val repository: MyContentRepository,
    private val profile: ActiveProfile,
    private val contentId: String,
    private val parentId: String,
) {
    suspend operator fun invoke(): MyContentRepository.ActionResult {
        return try {
            val response = repository.myContentDataSource.myContentRadioApi.addFavourite(
                profileId = profile.profileId,
                filterProgramId = contentId,
                filterParentId = parentId,
                body = FavoriteDto.Empty(),
            )

            // The result is always marked as favourite. The delete link is only reachable after
            // casting the response to ManualFavouriteResponseDto.
            MyContentRepository.ActionResult.Success(true, (response as ManualFavouriteResponseDto).links.deleteFavourite.href)
        } catch (e: HttpException) {
            MyContentRepository.ActionResult.Failure(e)
        }
    }
}
