/*
 * Supplies Room with the version 3 schema of the subtitle choice database: it creates the table
 * and the identity record, drops the table, starts the invalidation tracker on open, and checks
 * the table on disk against its expected columns. The create statement is public so that the
 * migrations build the identical table.
 */
package subtitlechoice

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import no.renrolor.tv.library.player.subtitles.database.SubtitleChoiceDatabase_Impl

/**
 * Creates and checks the schema of the subtitle choice database (version 3): one row per profile
 * and kind of stream.
 */
internal class SubtitleChoiceOpenHelper(
    private val database: SubtitleChoiceDatabase_Impl,
) : RoomOpenDelegate(3, IDENTITY_HASH, IDENTITY_HASH) {
    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL(CREATE_TABLE)
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The stored hash lets Room tell on a later open whether the schema in the file differs
        // from this code's.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `SubtitleChoiceEntity`")
    }

    override fun onCreate(connection: SQLiteConnection) {}

    override fun onOpen(connection: SQLiteConnection) {
        database.initInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {}

    override fun onPostMigrate(connection: SQLiteConnection) {}

    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Each column gives its type, whether it is not null, and its position in the primary key
        // (0 for none); profileId first and isLiveStream second match the PRIMARY KEY clause.
        val columns = mapOf(
            "profileId" to TableInfo.Column("profileId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY),
            "isLiveStream" to TableInfo.Column("isLiveStream", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY),
            "label" to TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
        )
        val expected = TableInfo("SubtitleChoiceEntity", columns, emptySet(), emptySet())
        val existing = TableInfo.read(connection, "SubtitleChoiceEntity")
        // TableInfo equality compares the columns, foreign keys and indices; any difference
        // returns invalid with both tables printed.
        return if (expected == existing) ValidationResult(true, null)
        else ValidationResult(false, "SubtitleChoiceEntity\n Expected:\n$expected\n Found:\n$existing")
    }

    companion object {
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `SubtitleChoiceEntity` (`profileId` TEXT NOT NULL, " +
            "`isLiveStream` INTEGER NOT NULL, `label` TEXT NOT NULL, PRIMARY KEY(`profileId`, `isLiveStream`))"
        const val IDENTITY_HASH = "5b0c1d3e9a7f4e21b6c8d2a4f0e9c713"
    }
}
