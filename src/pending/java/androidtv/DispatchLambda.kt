package androidtv


import android.os.Bundle

import progress.NonLoggedInProgress

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusProperties
import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow

// Several small lambda bodies share this class; kind picks the body.
class DispatchLambda(
    val kind: Int,
    val target: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val focusPropertiesScope = input as FocusProperties
                focusPropertiesScope.h(target as FocusRequester)
                return Unit
            }
            1 -> {
                val argName = input as String
                val source = target as Bundle
                // Returns true when the bundle lacks the key, so a missing argument gives true and
                // a present one gives false.
                return !source.containsKey(argName)
            }
            2 -> {
                val db = input as androidx.sqlite.db.SupportSQLiteDatabase
                (target as b4.k).g = db
                return Unit
            }
            else -> {
                val seriesId = target as String
                val connection = input as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM nonloggedinprogress WHERE series_id = ?")
                val result: NonLoggedInProgress?
                try {
                    // Binds the single placeholder; parameter indexes start at 1.
                    statement.bindText(1, seriesId)
                    val seriesIdIndex = getColumnIndexOrThrow(statement, "series_id")
                    val prfIdIndex = getColumnIndexOrThrow(statement, "prf_id")
                    // Only the first matching row is read. No row gives null instead of an error.
                    if (statement.step()) {
                        val s = statement.getText(seriesIdIndex)
                        val s1 = statement.getText(prfIdIndex)
                        result = NonLoggedInProgress(s, s1)
                    } else {
                        result = null
                    }
                } finally {
                    // Closed in finally so the statement is released even when binding or reading
                    // throws.
                    statement.close()
                }
                return result
            }
        }
    }
}
