/*
 * Holds the fields of one recommendation notification and serves its cached background image to
 * other apps. The presenter fills one builder per notification, writes the background bitmap to
 * the cache file that BitmapCacheFiles names after the notification id, and puts a content URI
 * ending in that id into the notification extras. RecommendationBackgroundContentProvider resolves
 * such a URI back to the same file. The builder itself posts nothing.
 */
package no.renrolor.tv.feature.norvivo

import android.app.PendingIntent
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException

class TvNorvivoNotificationBuilder internal constructor(val mContext: Context) {

    var notificationId: Int = 0
    var priority: Int = 0
    var smallIcon: Int = 0
    var title: String? = null
    var description: String? = null
    var cardBitmap: Bitmap? = null
    var backgroundBitmap: Bitmap? = null
    var position: String? = null
    var opacity: String? = null
    var contentIntent: PendingIntent? = null

    /**
     * Ids map to file names one to one, e.g. id 3 gives tmp3.png in the cache directory, so a
     * later notification with the same id overwrites the old image.
     */
    object BitmapCacheFiles {
        fun getCacheFile(context: Context, id: Int) =
            File(context.cacheDir, "tmp" + id.toString() + ".png")
    }

    /**
     * Only file reads do anything: query and insert return null, update and delete report zero
     * rows, and getType gives no MIME type.
     */
    class RecommendationBackgroundContentProvider : ContentProvider() {

        override fun onCreate() = true

        override fun getType(uri: Uri): String? = null

        override fun query(
            uri: Uri,
            projection: Array<String>?,
            selection: String?,
            selectionArgs: Array<String>?,
            sortOrder: String?
        ): Cursor? = null

        override fun insert(uri: Uri, values: ContentValues?): Uri? = null

        override fun update(
            uri: Uri,
            values: ContentValues?,
            selection: String?,
            selectionArgs: Array<String>?
        ): Int = 0

        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

        // The last path segment is the notification id the cached bitmap was stored under
        @Throws(FileNotFoundException::class)
        override fun openFile(
            uri: Uri, mode: String
        ): ParcelFileDescriptor {
            // A missing segment throws on !!, a non-numeric one makes toInt throw
            // NumberFormatException, and a missing file makes open throw FileNotFoundException.
            val id = uri.lastPathSegment!!.toInt()
            return ParcelFileDescriptor.open(
                BitmapCacheFiles.getCacheFile(context!!, id),
                ParcelFileDescriptor.MODE_READ_ONLY
            )
        }
    }

    /**
     * Used for logging in the presenter; the background bitmap, position and opacity are left out.
     */
    override fun toString() : String {
        return StringBuilder()
            .append("TvNorvivoNotificationBuilder{")
            .append(", mId=").append(notificationId)
            .append(", mPriority=").append(priority)
            .append(", mSmallIcon=").append(smallIcon)
            .append(", mTitle='").append(title).append('\'')
            .append(", mDescription='").append(description).append('\'')
            .append(", mBitmapCard='").append(cardBitmap).append('\'')
            .append(", mIntent=").append(contentIntent)
            .append('}')
            .toString();
    }
}
