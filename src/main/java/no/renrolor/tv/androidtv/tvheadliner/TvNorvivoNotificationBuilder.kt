/*
 * Holds the mutable fields of one notification card, names per-position PNG files in the app
 * cache, and exposes those files through a content provider. The provider turns the last path
 * segment of a URI into a position, resolves it to the cache file of the same position and opens
 * it read-only. The provider's other operations return null or 0, so it serves files only.
 */
package no.renrolor.tv.androidtv.tvheadliner

import android.app.PendingIntent
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.annotation.Keep
import java.io.File
import java.io.FileNotFoundException

/**
 * Plain field holder: values are assigned after construction, and every field starts at 0 or null.
 */
@Keep
class TvNorvivoNotificationBuilder(val context: Context) {
    var id: Int = 0
    var priority: Int = 0
    var smallIcon: Int = 0
    var title: String? = null
    var description: String? = null
    var cardBitmap: Bitmap? = null
    var iconBitmap: Bitmap? = null
    var imageUrl: String? = null
    var tag: String? = null
    var intent: PendingIntent? = null

    /**
     * Lists only id, priority, icon, title, description, card bitmap and intent; imageUrl, tag,
     * iconBitmap and context are left out.
     */
    override fun toString(): String {
        return ("TvNorvivoNotificationBuilder{" +
                ", mId=" + id +
                ", mPriority=" + priority +
                ", mSmallIcon=" + smallIcon +
                ", mTitle='" + title + '\'' +
                ", mDescription='" + description + '\'' +
                ", mBitmapCard='" + cardBitmap + '\'' +
                ", mIntent=" + intent +
                '}')
    }

    object TempImageFiles {
        /**
         * Position 3 maps to cacheDir/tmp3.png; the same position always gives the same name, so a
         * later write replaces the earlier image.
         */
        fun getTempImageFile(context: Context, position: Int): File {
            return File(context.cacheDir, "tmp" + position.toString() + ".png")
        }
    }

    @Keep
    class RecommendationBackgroundContentProvider : ContentProvider() {
        /**
         * No setup is needed, because the context is only read later inside openFile.
         */
        override fun onCreate(): Boolean {
            return true
        }

        @Throws(FileNotFoundException::class)
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
            // The last path segment must be a decimal integer, e.g. ".../3" opens tmp3.png. A
            // non-numeric segment throws NumberFormatException, and a URI without a path segment
            // fails on the non-null assertion.
            val position = uri.lastPathSegment!!.toInt()
            val imageFile = TempImageFiles.getTempImageFile(
                context!!, position
            )
            // Always read-only, whatever mode the caller asks for; a missing file surfaces as
            // FileNotFoundException from open.
            return ParcelFileDescriptor.open(
                imageFile,
                ParcelFileDescriptor.MODE_READ_ONLY
            )
        }

        override fun query(
            uri: Uri, projection: Array<String>?, selection: String?,
            selectionArgs: Array<String>?, sortOrder: String?
        ): Cursor? {
            return null
        }

        override fun getType(uri: Uri): String? {
            return null
        }

        override fun insert(uri: Uri, values: ContentValues?): Uri? {
            return null
        }

        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
            return 0
        }

        override fun update(
            uri: Uri, values: ContentValues?, selection: String?,
            selectionArgs: Array<String>?
        ): Int {
            return 0
        }
    }
}
