/*
 * Gives app code a named NrkIcon for each core UI drawable it uses, each built with a null second
 * argument, so callers refer to a name and not a resource id.
 */
package icons

import no.renrolor.tv.core.ui.R
import ui.icons.NrkIcon

/**
 * Icons picked by name in app code; none has an expressive variant.
 */
object AppIcons {
    /**
     * Capitalisation of the names is mixed, so callers must use each name exactly as spelled here.
     */
    val Antenna = NrkIcon(R.drawable.ic_antenna, null)
    val Schedule = NrkIcon(R.drawable.ic_schedule, null)
    val Lock = NrkIcon(R.drawable.ic_lock, null)
    val Globalblocked = NrkIcon(R.drawable.ic_globalblocked, null)
    val ParentLock = NrkIcon(R.drawable.ic_parent_lock, null)
    val videoQuality = NrkIcon(R.drawable.ic_video_quality, null)
    val autoplayOn = NrkIcon(R.drawable.ic_autoplay_on, null)
    val autoplayOff = NrkIcon(R.drawable.ic_autoplay_off, null)
    val logout = NrkIcon(R.drawable.ic_logout, null)
    val addProfile = NrkIcon(R.drawable.ic_add_profile, null)
    val notifications = NrkIcon(R.drawable.ic_notifications, null)
    val help = NrkIcon(R.drawable.ic_help, null)
    val privacy = NrkIcon(R.drawable.ic_privacy, null)
    val licenses = NrkIcon(R.drawable.ic_licenses, null)
    val SubtitleSettings = NrkIcon(R.drawable.ic_subtitle_settings, null)
    val PlaybackSpeed = NrkIcon(R.drawable.ic_playback_speed, null)
    val accessibility = NrkIcon(R.drawable.ic_accessibility, null)
    val semanticIcon = NrkIcon(R.drawable.ic_semantic_icon, null)
    /**
     * These two names differ from their drawables, ic_favorite_heart and ic_error, so search for
     * the resource name when tracing where a drawable is used.
     */
    val Heart = NrkIcon(R.drawable.ic_favorite_heart, null)
    val Warning = NrkIcon(R.drawable.ic_error, null)
}
