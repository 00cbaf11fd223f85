// Stand-in for androidx.tvprovider (not served here): PreviewProgram is one row of the
// framework's android.media.tv.TvContract.PreviewPrograms table. The Builder fills the
// framework's column names, toContentValues gives them for ContentResolver.insert, and
// fromCursor reads a queried row. Only the members the app calls are present.
package androidx.tvprovider.media.tv

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.provider.BaseColumns

class PreviewProgram private constructor(private val values: ContentValues) {

    /** The row id, or -1 for a program that was built rather than read from the provider. */
    val id: Long
        get() = values.getAsLong(BaseColumns._ID) ?: -1L

    val title: String?
        get() = values.getAsString(COLUMN_TITLE)

    val contentId: String?
        get() = values.getAsString(COLUMN_CONTENT_ID)

    val internalProviderId: String?
        get() = values.getAsString(COLUMN_INTERNAL_PROVIDER_ID)

    /** A copy of the columns, ready for ContentResolver.insert on PreviewPrograms.CONTENT_URI. */
    fun toContentValues(): ContentValues = ContentValues(values)

    class Builder {
        private val values = ContentValues()

        fun setTitle(title: String?): Builder = apply { values.put(COLUMN_TITLE, title) }

        fun setDescription(description: String?): Builder =
            apply { values.put(COLUMN_SHORT_DESCRIPTION, description) }

        fun setPosterArtUri(posterArtUri: Uri?): Builder =
            apply { values.put(COLUMN_POSTER_ART_URI, posterArtUri?.toString()) }

        fun setAuthor(author: String?): Builder = apply { values.put(COLUMN_AUTHOR, author) }

        fun setChannelId(channelId: Long): Builder = apply { values.put(COLUMN_CHANNEL_ID, channelId) }

        /** One of the framework's PreviewPrograms.TYPE_* values (e.g. 4 = TYPE_CLIP). */
        fun setType(type: Int): Builder = apply { values.put(COLUMN_TYPE, type) }

        fun setInternalProviderId(internalProviderId: String?): Builder =
            apply { values.put(COLUMN_INTERNAL_PROVIDER_ID, internalProviderId) }

        fun setContentId(contentId: String?): Builder = apply { values.put(COLUMN_CONTENT_ID, contentId) }

        fun setIntentUri(intentUri: Uri?): Builder =
            apply { values.put(COLUMN_INTENT_URI, intentUri?.toString()) }

        fun build(): PreviewProgram = PreviewProgram(ContentValues(values))
    }

    companion object {
        // Column names of android.media.tv.TvContract.PreviewPrograms (declared there in
        // package-private interfaces, so spelt out here).
        private const val COLUMN_CHANNEL_ID = "channel_id"
        private const val COLUMN_TYPE = "type"
        private const val COLUMN_TITLE = "title"
        private const val COLUMN_SHORT_DESCRIPTION = "short_description"
        private const val COLUMN_POSTER_ART_URI = "poster_art_uri"
        private const val COLUMN_AUTHOR = "author"
        private const val COLUMN_INTERNAL_PROVIDER_ID = "internal_provider_id"
        private const val COLUMN_CONTENT_ID = "content_id"
        private const val COLUMN_INTENT_URI = "intent_uri"

        /** Reads the current row; only the columns in the cursor's projection are known. */
        @JvmStatic
        fun fromCursor(cursor: Cursor): PreviewProgram = PreviewProgram(cursor.rowToContentValues())
    }
}
