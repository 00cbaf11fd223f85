// Stand-in for androidx.tvprovider (not served here): Channel is one row of the framework's
// android.media.tv.TvContract.Channels table, read from a cursor. Only what the app calls:
// fromCursor, id and displayName.
package androidx.tvprovider.media.tv

import android.content.ContentValues
import android.database.Cursor
import android.media.tv.TvContract
import android.provider.BaseColumns

class Channel private constructor(private val values: ContentValues) {

    /** The row id, or -1 when the row was read without the _id column. */
    val id: Long
        get() = values.getAsLong(BaseColumns._ID) ?: -1L

    val displayName: String?
        get() = values.getAsString(TvContract.Channels.COLUMN_DISPLAY_NAME)

    companion object {
        /** Reads the current row; only the columns in the cursor's projection are known. */
        @JvmStatic
        fun fromCursor(cursor: Cursor): Channel = Channel(cursor.rowToContentValues())
    }
}
