/*
 * Asks the data source whether this content id is saved and returns Success with that flag and no
 * delete path, or Error when the call throws HttpException.
 */
package no.renrolor.tv.library.mycontent

import retrofit2.HttpException

internal class NrkNoManualFavoriteCheck(
    private val repository: MyContentRepository,
    private val contentId: String,
) {
    suspend operator fun invoke(): MyContentRepository.ActionResult {
        return try {
            val isFavourite = repository.myContentDataSource.isSaved(contentId)
            MyContentRepository.ActionResult.Success(isFavourite, null)
        } catch (e: HttpException) {
            MyContentRepository.ActionResult.Error(e)
        }
    }
}
