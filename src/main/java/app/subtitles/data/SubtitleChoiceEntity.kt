package app.subtitles.data

/**
 * One stored subtitle choice: the track label (or "none" for subtitles off) that a profile chose,
 * kept apart for live streams and on-demand ([userLinkedToProfile], the table's isLiveStream).
 */
data class SubtitleChoiceEntity(
    val profileId: String,
    val label: String,
    val userLinkedToProfile: Boolean,
)
