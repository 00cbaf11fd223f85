/*
 * Reads one stored progress row by series id: a prepared statement is bound, stepped once, and its
 * two columns are read by name into the entity.
 */
package progress

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending

/** The ProgressDao that Room's compiler would generate: the query of [ProgressDao.getProgress], its argument bound. */
@Suppress("ktlint:standard:class-naming")
class ProgressDao_Impl(private val database: RoomDatabase) : ProgressDao {
    /**
     * Runs as a read-only call outside a transaction; use closes the statement even when reading
     * throws.
     */
    override suspend fun getProgress(seriesId: String): NonLoggedInProgress? =
        performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT * FROM nonloggedinprogress WHERE series_id = ?").use { statement ->
                statement.bindText(1, seriesId)
                // series_id is the primary key, so at most one row can match and one step is
                // enough; a false step means nothing is stored.
                if (statement.step()) {
                    NonLoggedInProgress(
                        seriesId = statement.getText(getColumnIndexOrThrow(statement, "series_id")),
                        prfId = statement.getText(getColumnIndexOrThrow(statement, "prf_id")),
                    )
                } else {
                    null
                }
            }
        }
}
