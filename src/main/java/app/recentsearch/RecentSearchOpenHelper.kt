@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.recentsearch

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import javax.annotation.processing.Generated
import no.renrolor.tv.feature.search.database.RecentSearchDatabase_Impl

@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION",
    "REDUNDANT_NULLABLE",
)
@Generated(value = ["androidx.room.RoomProcessor"])
internal class RecentSearchOpenHelper(
  private val database: RecentSearchDatabase_Impl,
) : RoomOpenDelegate(2, "1acb90c5bbf0e7ac02eab721aa49fda5", "2691127bc98d453438b5e7d07938d383") {
  public override fun createAllTables(connection: SQLiteConnection) {
    connection.execSQL("CREATE TABLE IF NOT EXISTS `RecentSearchEntity` (`type` TEXT NOT NULL, `halLink` TEXT NOT NULL, `userId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `snowplowId` TEXT, `snowplowTitle` TEXT, `snowplowKind` TEXT, PRIMARY KEY(`halLink`, `userId`))")
    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1acb90c5bbf0e7ac02eab721aa49fda5')")
  }

  public override fun dropAllTables(connection: SQLiteConnection) {
    connection.execSQL("DROP TABLE IF EXISTS `RecentSearchEntity`")
  }

  public override fun onCreate(connection: SQLiteConnection) {
  }

  public override fun onOpen(connection: SQLiteConnection) {
    database.initInvalidationTracker(connection)
  }

  public override fun onPreMigrate(connection: SQLiteConnection) {
    dropFtsSyncTriggers(connection)
  }

  public override fun onPostMigrate(connection: SQLiteConnection) {
  }

  public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
    val _columnsRecentSearchEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsRecentSearchEntity.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRecentSearchEntity.put("halLink", TableInfo.Column("halLink", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRecentSearchEntity.put("userId", TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRecentSearchEntity.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRecentSearchEntity.put("snowplowId", TableInfo.Column("snowplowId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRecentSearchEntity.put("snowplowTitle", TableInfo.Column("snowplowTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRecentSearchEntity.put("snowplowKind", TableInfo.Column("snowplowKind", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysRecentSearchEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesRecentSearchEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoRecentSearchEntity: TableInfo = TableInfo("RecentSearchEntity", _columnsRecentSearchEntity, _foreignKeysRecentSearchEntity, _indicesRecentSearchEntity)
    val _existingRecentSearchEntity: TableInfo = TableInfo.read(connection, "RecentSearchEntity")
    if (!_infoRecentSearchEntity.equals(_existingRecentSearchEntity)) {
      return ValidationResult(false, """
          |RecentSearchEntity(no.renrolor.tv.feature.search.database.RecentSearchEntity).
          | Expected:
          |""".trimMargin() + _infoRecentSearchEntity + """
          |
          | Found:
          |""".trimMargin() + _existingRecentSearchEntity)
    }
    return ValidationResult(true, null)
  }
}
