/*
 * Declares the per-user recent-search queries that RecentSearchDaoImpl implements. Rows are keyed
 * by halLink and userId, so inserting a link again replaces its row and its timestamp. trimHistory
 * keeps the 100 newest rows per user, and observe emits the 10 newest as a Flow.
 */
package app.recentsearch

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import no.renrolor.tv.core.common.SimpleLinkDto

private const val MAX_COUNT = 100
private const val SEARCH_RESULT_COUNT = 10

@Dao
interface RecentSearchDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(recentSearchEntity: RecentSearchItem)

    @Query("DELETE FROM RecentSearchEntity where userId IS :userId AND halLink IS :link")
    suspend fun delete(userId: String, link: SimpleLinkDto)

    @Query(
        "DELETE FROM RecentSearchEntity where userId IS :userId AND halLink NOT IN " +
            "(SELECT halLink from RecentSearchEntity where userId IS :userId ORDER BY timestamp DESC LIMIT $MAX_COUNT)"
    )
    suspend fun trimHistory(userId: String)

    @Query("SELECT * FROM RecentSearchEntity WHERE userId IS :userId ORDER BY timestamp DESC LIMIT $SEARCH_RESULT_COUNT")
    fun observe(userId: String): Flow<List<RecentSearchItem>>
}
