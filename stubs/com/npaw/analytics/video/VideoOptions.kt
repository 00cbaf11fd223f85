// Stand-in for the NPAW plugin (com.npaw, not served by any registry here). Content options for a
// video view, filled through the Builder; the stand-in keeps them for its views and reports none of them.
package com.npaw.analytics.video

/**
 * Holds one view's content options, fixed once built. The Builder collects each nullable setting
 * and copies the custom-dimensions map, so later changes to the caller's map do not reach it.
 * build passes every setting to the private constructor, and any setting that was never set stays
 * null.
 */
class VideoOptions private constructor(
    val contentId: String?,
    val contentChannel: String?,
    val contentTitle: String?,
    val contentCdn: String?,
    val contentPlaybackType: String?,
    val live: Boolean?,
    val contentCustomDimensions: Map<String, String>?,
) {

    class Builder {
        private var contentId: String? = null
        private var contentChannel: String? = null
        private var contentTitle: String? = null
        private var contentCdn: String? = null
        private var contentPlaybackType: String? = null
        private var live: Boolean? = null
        private var contentCustomDimensions: Map<String, String>? = null

        fun setContentId(contentId: String?): Builder = apply { this.contentId = contentId }

        fun setContentChannel(contentChannel: String?): Builder =
            apply { this.contentChannel = contentChannel }

        fun setContentTitle(contentTitle: String?): Builder = apply { this.contentTitle = contentTitle }

        fun setContentCdn(contentCdn: String?): Builder = apply { this.contentCdn = contentCdn }

        fun setContentPlaybackType(contentPlaybackType: String?): Builder =
            apply { this.contentPlaybackType = contentPlaybackType }

        fun setLive(live: Boolean?): Builder = apply { this.live = live }

        fun setContentCustomDimensions(contentCustomDimensions: Map<String, String>?): Builder =
            apply { this.contentCustomDimensions = contentCustomDimensions?.toMap() }

        fun build(): VideoOptions =
            VideoOptions(
                contentId,
                contentChannel,
                contentTitle,
                contentCdn,
                contentPlaybackType,
                live,
                contentCustomDimensions,
            )
    }
}
