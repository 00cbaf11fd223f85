// Stand-in for androidx.tvprovider (not served here): TvContractCompat gives the app the
// framework's own android.media.tv.TvContract actions, extras, columns and URIs, so inserts and
// queries reach the system TV provider. Only the members the app calls are present.
package androidx.tvprovider.media.tv

import android.media.tv.TvContract
import android.net.Uri
import android.provider.BaseColumns

object TvContractCompat {
    const val ACTION_INITIALIZE_PROGRAMS: String = TvContract.ACTION_INITIALIZE_PROGRAMS
    const val ACTION_PREVIEW_PROGRAM_ADDED_TO_WATCH_NEXT: String =
        TvContract.ACTION_PREVIEW_PROGRAM_ADDED_TO_WATCH_NEXT
    const val ACTION_PREVIEW_PROGRAM_BROWSABLE_DISABLED: String =
        TvContract.ACTION_PREVIEW_PROGRAM_BROWSABLE_DISABLED
    const val EXTRA_PREVIEW_PROGRAM_ID: String = TvContract.EXTRA_PREVIEW_PROGRAM_ID

    /** The URI of one channel row (framework TvContract). */
    @JvmStatic
    fun buildChannelUri(channelId: Long): Uri = TvContract.buildChannelUri(channelId)

    /** The URI of the preview programs of one channel (framework TvContract, API 26+). */
    @JvmStatic
    fun buildPreviewProgramsUriForChannel(channelId: Long): Uri =
        TvContract.buildPreviewProgramsUriForChannel(channelId)

    object Channels {
        @JvmField
        val CONTENT_URI: Uri = TvContract.Channels.CONTENT_URI
        const val _ID: String = BaseColumns._ID
        const val COLUMN_DISPLAY_NAME: String = TvContract.Channels.COLUMN_DISPLAY_NAME
        const val COLUMN_BROWSABLE: String = TvContract.Channels.COLUMN_BROWSABLE
        const val TYPE_PREVIEW: String = TvContract.Channels.TYPE_PREVIEW
    }

    object PreviewPrograms {
        @JvmField
        val CONTENT_URI: Uri = TvContract.PreviewPrograms.CONTENT_URI
        const val _ID: String = BaseColumns._ID
        // The framework declares these in package-private column interfaces, so the values are
        // spelt out here (the same strings as android.media.tv.TvContract).
        const val COLUMN_TITLE: String = "title"
        const val COLUMN_EPISODE_TITLE: String = "episode_title"
        const val COLUMN_INTERNAL_PROVIDER_DATA: String = "internal_provider_data"
        const val COLUMN_CONTENT_ID: String = "content_id"
        const val COLUMN_PREVIEW_VIDEO_URI: String = "preview_video_uri"
    }
}
