/*
 * Mode 0 is the body of RecentSearchDaoImpl.trimHistory. It deletes each of the user's rows whose
 * halLink is not among the 100 newest by timestamp, so with 103 rows the 3 oldest go. Any other
 * kind sets a semantics test tag to the stored string.
 */
package app.recentsearch

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.sqlite.SQLiteConnection

internal class RecentSearchTrimBlock(
    private val kind: Int,
    // Fields used across modes.
    private val userId: String,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val _connection = p1 as SQLiteConnection
            val _stmt = _connection.prepare("DELETE FROM RecentSearchEntity where userId IS ? AND halLink NOT IN (SELECT halLink from RecentSearchEntity where userId IS ? ORDER BY timestamp DESC LIMIT ?)")
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, userId)
                _argIndex = 2
                _stmt.bindText(_argIndex, userId)
                _argIndex = 3
                // The bound 100 matches MAX_COUNT in RecentSearchDao.
                _stmt.bindLong(_argIndex, 100L)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        else -> {
            val receiver = p1 as SemanticsPropertyReceiver
            receiver.testTag = this.userId
            Unit
        }
    }
}
