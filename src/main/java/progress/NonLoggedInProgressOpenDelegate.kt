package progress

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import no.renrolor.tv.library.series.data.local.NonLoggedInProgressDatabase_Impl

/**
 * Creates and checks the schema of the logged-out progress database (version 1): one row per
 * series with the programme last watched in it.
 */
internal class NonLoggedInProgressOpenDelegate(
    private val database: NonLoggedInProgressDatabase_Impl,
) : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `NonLoggedInProgress` (`series_id` TEXT NOT NULL, `prf_id` TEXT NOT NULL, PRIMARY KEY(`series_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `NonLoggedInProgress`")
    }

    override fun onCreate(connection: SQLiteConnection) {}

    override fun onOpen(connection: SQLiteConnection) {
        database.initInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {}

    override fun onPostMigrate(connection: SQLiteConnection) {}

    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val columns = mapOf(
            "series_id" to TableInfo.Column("series_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY),
            "prf_id" to TableInfo.Column("prf_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
        )
        val expected = TableInfo("NonLoggedInProgress", columns, emptySet(), emptySet())
        val existing = TableInfo.read(connection, "NonLoggedInProgress")
        return if (expected == existing) ValidationResult(true, null)
        else ValidationResult(false, "NonLoggedInProgress\n Expected:\n$expected\n Found:\n$existing")
    }

    private companion object {
        const val IDENTITY_HASH = "0e6b1f4c2d9a8e7b5c3a1f0d9e8c7b6a"
    }
}
