/*
 * Chooses by kind among three one-argument callbacks, each reading its inputs from first and
 * second. Mode 0 is the recent-search read. RecentSearchDaoImpl.observe passes it to Room's
 * createFlow, which calls it with a connection and runs it again after RecentSearchEntity changes.
 * Mode 1 routes a NavigationResult to one of two optional handlers, and every other kind reacts to
 * a FocusState. Each mode casts first and second to fixed types, so a mismatched caller gets a
 * ClassCastException.
 */
package app.recentsearch

import androidx.compose.ui.focus.FocusState
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.recentsearch.RecentSearchItem.Kind
import app.ui.modifiers.SelrilixRequest.Identifier
import epg.SelrilixIdentifier
import kotlin.jvm.internal.Ref
import no.renrolor.tv.core.common.SimpleLinkDto

internal class RecentSearchQueryBlock(
    private val kind: Int,
    // Fields used across modes.
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Db.
        0 -> {
            val userId = first as String
            val delegate = second as RecentSearchDaoImpl

            // Runs the query on the given connection and maps each row to a RecentSearchItem,
            // newest timestamp first; when there are no rows it returns an empty list.
            fun observe(_connection: SQLiteConnection): List<RecentSearchItem> {
                val _sql: String =
                    "SELECT * FROM RecentSearchEntity WHERE userId IS ? ORDER BY timestamp DESC LIMIT ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, userId)
                    _argIndex = 2
                    // The limit of 10 matches SEARCH_RESULT_COUNT in RecentSearchDao, so at most
                    // ten items come back.
                    _stmt.bindLong(_argIndex, 10.toLong())
                    // Column positions are looked up once before the loop, and
                    // getColumnIndexOrThrow throws if the result lacks any of the seven columns.
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfHalLink: Int = getColumnIndexOrThrow(_stmt, "halLink")
                    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                    val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                    val _columnIndexOfSnowplowId: Int = getColumnIndexOrThrow(_stmt, "snowplowId")
                    val _columnIndexOfSnowplowTitle: Int = getColumnIndexOrThrow(_stmt, "snowplowTitle")
                    val _columnIndexOfSnowplowKind: Int = getColumnIndexOrThrow(_stmt, "snowplowKind")
                    val _result: MutableList<RecentSearchItem> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: RecentSearchItem
                        val _tmpType: Kind
                        val _tmp: String
                        _tmp = _stmt.getText(_columnIndexOfType)
                        // parseKind accepts only PROGRAM, EPISODE or SERIES. Any other stored text
                        // makes it throw IllegalArgumentException, which aborts the whole read.
                        _tmpType = delegate.parseKind(_tmp)
                        val _tmpHalLink: SimpleLinkDto
                        val _tmp_1: String
                        _tmp_1 = _stmt.getText(_columnIndexOfHalLink)
                        _tmpHalLink = delegate.converter.toSimpleLinkDto(_tmp_1)
                        val _tmpUserId: String
                        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                        val _tmpTimestamp: Long
                        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                        // The three snowplow columns are nullable, so each one is checked with
                        // isNull before getText is called.
                        val _tmpSnowplowId: String?
                        if (_stmt.isNull(_columnIndexOfSnowplowId)) {
                            _tmpSnowplowId = null
                        } else {
                            _tmpSnowplowId = _stmt.getText(_columnIndexOfSnowplowId)
                        }
                        val _tmpSnowplowTitle: String?
                        if (_stmt.isNull(_columnIndexOfSnowplowTitle)) {
                            _tmpSnowplowTitle = null
                        } else {
                            _tmpSnowplowTitle = _stmt.getText(_columnIndexOfSnowplowTitle)
                        }
                        val _tmpSnowplowKind: String?
                        if (_stmt.isNull(_columnIndexOfSnowplowKind)) {
                            _tmpSnowplowKind = null
                        } else {
                            _tmpSnowplowKind = _stmt.getText(_columnIndexOfSnowplowKind)
                        }
                        _item =
                            RecentSearchItem(_tmpType,_tmpHalLink,_tmpUserId,_tmpTimestamp,_tmpSnowplowId,_tmpSnowplowTitle,_tmpSnowplowKind)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            observe(p1 as SQLiteConnection)
        }
        1 -> {
            // A Cancelled result goes to the handler in second and a Failure goes to the one in
            // first. Success and Ignored do nothing, and a null handler is skipped.
            val manageCleanup = second as ((NavigationResult) -> Unit)?
            val onNavigationFailure = first as ((NavigationResult) -> Unit)?
            when (val it = p1 as NavigationResult) {
                is NavigationResult.Success -> Unit
                is NavigationResult.Failure -> onNavigationFailure?.invoke(it)
                is NavigationResult.Cancelled -> manageCleanup?.invoke(it)
                is NavigationResult.Ignored -> Unit
            }
            Unit
        }
        else -> {
            val it = p1 as FocusState
            if (it.isFocused) {
                // The callback is read from the Ref on each focus change, so one set after this
                // block was built is still used. A null element sends no event.
                val onEvent = (first as Ref.ObjectRef<((Identifier) -> Unit)?>).element
                if (onEvent != null) {
                    val search = second as SelrilixIdentifier
                    onEvent(Identifier(search, true))
                }
            }
            Unit
        }
    }
}
