/*
 * Reads the id of the last watched episode from locally stored progress records.
 */
package series.progress

import progress.ProgressDao

class NonLoggedInProgressRepository(
    private val dao: ProgressDao
) {

    suspend fun getLastWatchedEpisodeId(seriesOrProgramId: String): String? {
        // Null when no progress is stored for this id.
        return dao.getProgress(seriesOrProgramId)?.prfId
    }
}
