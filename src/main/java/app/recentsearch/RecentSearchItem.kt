package app.recentsearch

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.TypeConverters
import no.renrolor.tv.core.common.SimpleLinkDto

/**
 * One opened search result of a user, keyed by link and user; the snowplow columns hold the
 * analytics of the result when it was opened.
 */
@Entity(tableName = "RecentSearchEntity", primaryKeys = ["halLink", "userId"])
@TypeConverters(RecentSearchConverter::class)
data class RecentSearchItem(
    @ColumnInfo(name = "type") val kind: Kind,
    @ColumnInfo(name = "halLink") val link: SimpleLinkDto,
    val userId: String,
    val timestamp: Long,
    val snowplowId: String?,
    val snowplowTitle: String?,
    val snowplowKind: String?,
) {
    enum class Kind { PROGRAM, EPISODE, SERIES }
}
