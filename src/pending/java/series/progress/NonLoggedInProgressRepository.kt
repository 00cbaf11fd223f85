package series.progress

import database.ProgressDao
import no.renrolor.tv.core.common.ProgressDto

class NonLoggedInProgressRepository(
    private val dao: ProgressDao
) {

    /**
     * Returns null when the DAO holds no stored progress for this id.
     */
    suspend fun getProgressForSeries(seriesOrProgramId: String): ProgressDto? {
        return dao.getProgress(seriesOrProgramId)?.value
    }
}
