/*
 * Reads and writes Android TV channels and preview programs through the TV content provider. Each
 * query uses a fixed column projection, maps the cursor rows to Channel or PreviewProgram objects
 * and closes the cursor. A null cursor gives an empty list. A channel id found by display name is
 * what the per-channel delete expects. The other methods work across the whole preview program
 * table, and deleted ids are kept in shared preferences.
 */
package me

import android.annotation.SuppressLint
import android.content.Context
import android.media.tv.TvContract
import androidx.tvprovider.media.tv.Channel
import androidx.tvprovider.media.tv.PreviewProgram
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.tvprovider.media.tv.TvContractCompat.Channels
import androidx.tvprovider.media.tv.TvContractCompat.PreviewPrograms
import app.inflate.ViewHelpers.Companion.mapRows
import timber.log.Timber

@SuppressLint("RestrictedApi")
class NorvivoContentResolver(
    val context: Context,
    private val norvivoIntentProvider: NorvivoIntentProvider,
) {
    fun getChannelIdByName(name: String): Long {
        // Reads every channel row the query returns; a null cursor becomes an empty list, so the
        // method then falls through to -1.
        val channels = context.contentResolver
            .query(
                Channels.CONTENT_URI,
                CHANNEL_PROJECTION,
                null,
                null,
                null,
            )?.use { cursor ->
                cursor.mapRows { Channel.fromCursor(cursor) }
            } ?: emptyList()

        // Matching is exact and case-sensitive, and with duplicate names the first row wins; names
        // "A" and "B" with a query of "b" give -1.
        return channels.find { it.displayName == name }?.id
            ?: -1L
    }

    /**
     * Returns every preview program row with only the projected columns read, or an empty list
     * when the query gives no cursor.
     */
    fun getAllPreviewPrograms() =
        context.contentResolver
            .query(PreviewPrograms.CONTENT_URI, PREVIEW_PROGRAM_PROJECTION, null, null, null)
            ?.use { cursor ->
                cursor.mapRows { PreviewProgram.fromCursor(cursor) }
            }
            .orEmpty()

    /**
     * Inserts one row per program in list order with no batching; a failed insert shows up only as
     * a null result in the log, and later programs are still inserted.
     */
    fun insertPrograms(programs: ArrayList<PreviewProgram>) {
        programs.forEach {
            val programValues = it.toContentValues()
            log("Inserting program: ${it.contentId} (${it.title})")
            val insertResult = context.contentResolver.insert(PreviewPrograms.CONTENT_URI, programValues)
            log("Inserting program: ${it.contentId} (${it.title}) - Result: $insertResult")
        }
    }

    fun deletePreviewProgramsForChannel(channelId: Long) {
        // Only this channel's programs are queried, then each is deleted by its own row id, one
        // delete call per program.
        val previewProgramsUriForChannel = TvContractCompat.buildPreviewProgramsUriForChannel(channelId)
        val activePrograms =
            context.contentResolver
                .query(previewProgramsUriForChannel, PREVIEW_PROGRAM_PROJECTION, null, null, null)
                ?.use { cursor ->
                    cursor.mapRows { PreviewProgram.fromCursor(cursor) }
                }.orEmpty()

        activePrograms.forEach {
            val contentId = it.contentId

            // The row id comes from this channel's own preview program row.
            val result = it
            val previewProgramId = result.id

            log("Deleting program: ${it.contentId} (${it.title})")
            context.contentResolver.delete(TvContract.buildPreviewProgramUri(previewProgramId), null, null)
        }
    }

    /**
     * Maps a provider row id back to its preview program, or null when no row has that id.
     */
    fun getProgramIdFromContentProviderId(contentProviderId: Long): PreviewProgram? =
        getAllPreviewPrograms().find { it.id == contentProviderId }

    /**
     * Deleted ids build up as one ';'-joined string under "deletedProgramId".
     */
    fun addToDeletedPrograms(programId: String) {
        log("addToDeletedPrograms $programId")
        val preferences = context.getSharedPreferences("deletedPrograms", Context.MODE_PRIVATE)
        val deletedPrograms = preferences.getString("deletedProgramId", "")!!
        // The new id is always appended after a ';', so starting from an empty store, adding "a"
        // then "b" gives ";a;b".
        preferences.edit().putString("deletedProgramId", "$deletedPrograms;$programId").apply()
    }

    /**
     * Deletes every preview program row stored under this internal provider id.
     */
    fun deleteProviderId(providerId: String) {
        // The id is passed as a bound selection argument, and every matching row in the table is
        // removed, whatever its channel.
        context.contentResolver.delete(
            PreviewPrograms.CONTENT_URI,
            "${TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID} = ?",
            arrayOf(providerId),
        )
    }

    companion object {
        private val CHANNEL_PROJECTION =
            arrayOf(Channels._ID, Channels.COLUMN_DISPLAY_NAME, Channels.COLUMN_BROWSABLE)

        /**
         * Each debug line is prefixed with the calling thread's name, which shows where the
         * provider calls run.
         */
        fun log(message: String) {
            Timber.tag("NorvivoHelper").d("${Thread.currentThread().name} $message")
        }

        private val PREVIEW_PROGRAM_PROJECTION =
            arrayOf(
                PreviewPrograms._ID,
                PreviewPrograms.COLUMN_EPISODE_TITLE,
                PreviewPrograms.COLUMN_TITLE,
                PreviewPrograms.COLUMN_INTERNAL_PROVIDER_DATA,
                PreviewPrograms.COLUMN_CONTENT_ID,
                PreviewPrograms.COLUMN_PREVIEW_VIDEO_URI,
                TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID,
            )
    }
}
