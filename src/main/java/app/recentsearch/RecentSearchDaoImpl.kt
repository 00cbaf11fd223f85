package app.recentsearch

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.recentsearch.RecentSearchItem.Kind
import javax.annotation.processing.Generated
import kotlinx.coroutines.flow.Flow
import no.renrolor.tv.core.common.SimpleLinkDto

@Suppress("UNCHECKED_CAST", "LocalVariableName", "RedundantSuspendModifier")
@Generated(value = ["androidx.room.RoomProcessor"])
internal class RecentSearchDaoImpl(
  __db: RoomDatabase,
) : RecentSearchDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfRecentSearchItem: EntityInsertAdapter<RecentSearchItem>

  internal val converter: RecentSearchConverter

  init {
    this.__db = __db
    this.converter = RecentSearchConverter()
    this.__insertAdapterOfRecentSearchItem = object : EntityInsertAdapter<RecentSearchItem>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `RecentSearchEntity` (`type`,`halLink`,`userId`,`timestamp`,`snowplowId`,`snowplowTitle`,`snowplowKind`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RecentSearchItem) {
        val _tmp: String = when (entity.kind) {
          Kind.PROGRAM -> "PROGRAM"
          Kind.EPISODE -> "EPISODE"
          Kind.SERIES -> "SERIES"
        }
        statement.bindText(1, _tmp)
        val _tmp_1: String = converter.fromSimpleLinkDto(entity.link)
        statement.bindText(2, _tmp_1)
        statement.bindText(3, entity.userId)
        statement.bindLong(4, entity.timestamp)
        val _tmpSnowplowId: String? = entity.snowplowId
        if (_tmpSnowplowId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpSnowplowId)
        }
        val _tmpSnowplowTitle: String? = entity.snowplowTitle
        if (_tmpSnowplowTitle == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpSnowplowTitle)
        }
        val _tmpSnowplowKind: String? = entity.snowplowKind
        if (_tmpSnowplowKind == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpSnowplowKind)
        }
      }
    }
  }

  public override suspend fun insert(recentSearchEntity: RecentSearchItem): Unit = androidx.room.util.performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRecentSearchItem.insert(_connection, recentSearchEntity)
  }

  public override suspend fun delete(userId: String, link: SimpleLinkDto) {
    performSuspending(__db, false, true, RecentSearchWriteBlock(
        0,
        userId,
        this,
        link))
  }

  public override suspend fun trimHistory(userId: String) {
    performSuspending(__db, false, true, RecentSearchTrimBlock(
        0,
        userId))
  }

  public override fun observe(userId: String): Flow<List<RecentSearchItem>> {
    return createFlow(__db, true, arrayOf("RecentSearchEntity"), RecentSearchQueryBlock(0, userId, this)) as Flow<List<RecentSearchItem>>
  }

  internal fun parseKind(_value: String): Kind {
    return when(_value) {
      "PROGRAM" -> Kind.PROGRAM
      "EPISODE" -> Kind.EPISODE
      "SERIES" -> Kind.SERIES
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $_value")
    }
  }
}
