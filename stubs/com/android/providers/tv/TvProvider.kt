// Stand-in for the system TV provider (authority android.media.tv), which a TV has and these
// machines lack: it stores the channels and preview programmes that apps write through
// android.media.tv.TvContract's URIs, in an in-memory SQLite database, and answers queries,
// inserts, updates and deletes on them as the system's provider does; channel logos are files.
// The start command's host registers it on a TV; the app never names it.
package com.android.providers.tv

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.media.tv.TvContract
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException

class TvProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE $CHANNELS (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT, type TEXT, " +
                "display_name TEXT, description TEXT, app_link_intent_uri TEXT, internal_provider_id TEXT, " +
                "browsable INTEGER NOT NULL DEFAULT 0)",
        )
        db.execSQL(
            "CREATE TABLE $PROGRAMS (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT, " +
                "channel_id INTEGER NOT NULL, type INTEGER, title TEXT, episode_title TEXT, short_description TEXT, " +
                "poster_art_uri TEXT, author TEXT, internal_provider_id TEXT, internal_provider_data BLOB, " +
                "content_id TEXT, intent_uri TEXT, preview_video_uri TEXT, browsable INTEGER NOT NULL DEFAULT 1)",
        )
        return true
    }

    override fun getType(uri: Uri): String? = when (table(uri)) {
        CHANNELS -> if (rowId(uri) == null) TvContract.Channels.CONTENT_TYPE else TvContract.Channels.CONTENT_ITEM_TYPE
        else -> if (rowId(uri) == null) TvContract.PreviewPrograms.CONTENT_TYPE else TvContract.PreviewPrograms.CONTENT_ITEM_TYPE
    }

    override fun query(
        uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?,
    ): Cursor {
        val (where, args) = where(uri, selection, selectionArgs)
        return db.query(table(uri), projection, where, args, null, null, sortOrder)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val table = table(uri)
        val row = ContentValues(values ?: ContentValues())
        // The system provider records which app wrote the row.
        row.put("package_name", callingPackage ?: context!!.packageName)
        val id = db.insertOrThrow(table, null, row)
        val base = if (table == CHANNELS) TvContract.Channels.CONTENT_URI else TvContract.PreviewPrograms.CONTENT_URI
        return ContentUris.withAppendedId(base, id).also { context!!.contentResolver.notifyChange(it, null) }
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        val (where, args) = where(uri, selection, selectionArgs)
        return db.update(table(uri), values, where, args)
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val table = table(uri)
        val (where, args) = where(uri, selection, selectionArgs)
        if (table == CHANNELS) {
            // A channel takes its programmes and its logo with it.
            db.query(CHANNELS, arrayOf("_id"), where, args, null, null, null).use { c ->
                while (c.moveToNext()) {
                    db.delete(PROGRAMS, "channel_id = ?", arrayOf(c.getLong(0).toString()))
                    logo(c.getLong(0)).delete()
                }
            }
        }
        return db.delete(table, where, args)
    }

    /** A channel's logo (channel/#/logo), read or written as a file. */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val segments = uri.pathSegments
        if (segments.size != 3 || segments[0] != "channel" || segments[2] != "logo") throw FileNotFoundException(uri.toString())
        val file = logo(segments[1].toLong())
        file.parentFile!!.mkdirs()
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }

    private fun logo(channelId: Long) = File(context!!.cacheDir, "tv-provider/channel-$channelId-logo.png")

    private fun table(uri: Uri): String = when (uri.pathSegments.firstOrNull()) {
        "channel" -> CHANNELS
        "preview_program" -> PROGRAMS
        else -> throw IllegalArgumentException("Unknown URI $uri")
    }

    private fun rowId(uri: Uri): Long? = uri.pathSegments.getOrNull(1)?.toLong()

    /** The caller's selection, narrowed to the row the URI names or to the channel it asks for (?channel=id). */
    private fun where(uri: Uri, selection: String?, selectionArgs: Array<String>?): Pair<String?, Array<String>?> {
        val clauses = ArrayList<String>()
        val args = ArrayList<String>()
        rowId(uri)?.let { clauses += "_id = ?"; args += it.toString() }
        if (table(uri) == PROGRAMS) uri.getQueryParameter("channel")?.let { clauses += "channel_id = ?"; args += it }
        if (!selection.isNullOrEmpty()) { clauses += "($selection)"; args += selectionArgs.orEmpty() }
        return (if (clauses.isEmpty()) null else clauses.joinToString(" AND ")) to (if (args.isEmpty()) null else args.toTypedArray())
    }

    companion object {
        const val AUTHORITY = TvContract.AUTHORITY
        private const val CHANNELS = "channels"
        private const val PROGRAMS = "preview_programs"
    }
}
