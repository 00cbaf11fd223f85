package progress

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import no.renrolor.tv.library.series.data.local.NonLoggedInProgressDatabase_Impl

/**
 * The open delegate that Room's compiler would generate for NonLoggedInProgressDatabase (version 1):
 * it creates and drops the NonLoggedInProgress table (the entity's columns) with Room's master table,
 * and checks an opened database against that schema.
 */
class NonLoggedInProgressOpenDelegate(private val database: NonLoggedInProgressDatabase_Impl) :
    RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {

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
        return if (expected == existing) {
            ValidationResult(true, null)
        } else {
            ValidationResult(false, "NonLoggedInProgress(progress.NonLoggedInProgress).\n Expected:\n$expected\n Found:\n$existing")
        }
    }

    private companion object {
        /** Names this schema in Room's master table; a database written with another schema fails validation. */
        const val IDENTITY_HASH = "nonloggedinprogress-v1-series_id-prf_id"
    }
}
