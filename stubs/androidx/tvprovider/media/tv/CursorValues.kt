// Stand-in for androidx.tvprovider (not served here): helper shared by Channel and PreviewProgram
// to copy one cursor row into ContentValues, keyed by the cursor's own column names.
package androidx.tvprovider.media.tv

import android.content.ContentValues
import android.database.Cursor

internal fun Cursor.rowToContentValues(): ContentValues {
    val values = ContentValues()
    for (index in 0 until columnCount) {
        val name = getColumnName(index)
        when (getType(index)) {
            Cursor.FIELD_TYPE_NULL -> values.putNull(name)
            Cursor.FIELD_TYPE_INTEGER -> values.put(name, getLong(index))
            Cursor.FIELD_TYPE_FLOAT -> values.put(name, getDouble(index))
            Cursor.FIELD_TYPE_BLOB -> values.put(name, getBlob(index))
            else -> values.put(name, getString(index))
        }
    }
    return values
}
