/*
 * Implements the subtitle choice DAO on Room: lookups hand a query function object to a read-only
 * connection, and inserts bind an entity into a replacing insert inside a write transaction.
 */
package subtitlechoice

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.subtitles.data.SubtitleChoiceDao
import app.subtitles.data.SubtitleChoiceEntity
import app.ui.compose.MultiModeFunction

/**
 * Room's implementation of [SubtitleChoiceDao] over the SubtitleChoiceEntity table; the lookup is
 * the query of MultiModeFunction's subtitle mode.
 */
@Suppress("UNCHECKED_CAST")
class SubtitleChoiceDao_Impl(private val db: RoomDatabase) : SubtitleChoiceDao {
    private val insertAdapter = object : EntityInsertAdapter<SubtitleChoiceEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `SubtitleChoiceEntity` (`profileId`,`isLiveStream`,`label`) VALUES (?,?,?)"

        // Binds the entity to the three placeholders in column order; a repeated key replaces the
        // stored row.
        override fun bind(statement: SQLiteStatement, entity: SubtitleChoiceEntity) {
            statement.bindText(1, entity.profileId)
            // SQLite has no boolean type, so the flag is stored as 1 or 0.
            statement.bindLong(2, if (entity.userLinkedToProfile) 1L else 0L)
            statement.bindText(3, entity.label)
        }
    }

    override suspend fun find(profileId: String, userLinkedToProfile: Boolean): SubtitleChoiceEntity? =
        performSuspending(db, true, false, MultiModeFunction(2, profileId, userLinkedToProfile) as (SQLiteConnection) -> SubtitleChoiceEntity?)

    /**
     * Not read-only and wrapped in a transaction, so the write commits as one unit.
     */
    override suspend fun insert(entity: SubtitleChoiceEntity) = performSuspending(db, false, true) { connection ->
        insertAdapter.insert(connection, entity)
    }
}
