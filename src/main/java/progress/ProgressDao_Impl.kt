package progress

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending

/**
 * Room's implementation of [ProgressDao] over the NonLoggedInProgress table.
 */
class ProgressDao_Impl(private val db: RoomDatabase) : ProgressDao {
    override suspend fun getProgress(seriesId: String): NonLoggedInProgress? = performSuspending(db, true, false) { connection ->
        val statement = connection.prepare("SELECT * FROM nonloggedinprogress WHERE series_id = ?")
        try {
            statement.bindText(1, seriesId)
            val seriesIdIndex = getColumnIndexOrThrow(statement, "series_id")
            val prfIdIndex = getColumnIndexOrThrow(statement, "prf_id")
            if (statement.step()) NonLoggedInProgress(statement.getText(seriesIdIndex), statement.getText(prfIdIndex)) else null
        } finally {
            statement.close()
        }
    }
}
