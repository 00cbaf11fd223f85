// Stand-in for androidx.tvprovider (not served here): Channel is one row of the framework's
// android.media.tv.TvContract.Channels table, read from a cursor or made by its Builder. Only what
// the app calls: fromCursor, id, displayName, toContentValues and the Builder's type, display name
// and app link setters.
package androidx.tvprovider.media.tv

import android.content.ContentValues
import android.database.Cursor
import android.media.tv.TvContract
import android.net.Uri
import android.provider.BaseColumns

class Channel private constructor(private val values: ContentValues) {

    /** The row id, or -1 when the row was read without the _id column. */
    val id: Long
        get() = values.getAsLong(BaseColumns._ID) ?: -1L

    val displayName: String?
        get() = values.getAsString(TvContract.Channels.COLUMN_DISPLAY_NAME)

    /** A copy of the row's columns, ready for a ContentResolver insert or update. */
    fun toContentValues(): ContentValues = ContentValues(values)

    /** Collects the columns of a new channel row. */
    class Builder {
        private val values = ContentValues()

        fun setType(type: String): Builder {
            values.put(TvContract.Channels.COLUMN_TYPE, type)
            return this
        }

        fun setDisplayName(displayName: String?): Builder {
            values.put(TvContract.Channels.COLUMN_DISPLAY_NAME, displayName)
            return this
        }

        fun setAppLinkIntentUri(appLinkIntentUri: Uri?): Builder {
            values.put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI, appLinkIntentUri?.toString())
            return this
        }

        fun build(): Channel = Channel(ContentValues(values))
    }

    companion object {
        /** Reads the current row; only the columns in the cursor's projection are known. */
        @JvmStatic
        fun fromCursor(cursor: Cursor): Channel = Channel(cursor.rowToContentValues())
    }
}
