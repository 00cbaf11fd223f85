package progress

import androidx.room.Dao
import androidx.room.Query

@Dao
interface ProgressDao {

    /**
     * Null when no progress is stored for the series.
     */
    @Query("SELECT * FROM nonloggedinprogress WHERE series_id = :seriesId")
    suspend fun getProgress(seriesId: String): NonLoggedInProgress?
}
