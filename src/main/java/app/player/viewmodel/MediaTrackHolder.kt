/*
 * Value holder pairing a DASH manifest, an integer index and one multi-segment representation.
 */
package app.player.viewmodel

import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.Representation.MultiSegmentRepresentation

data class MediaTrackHolder(val format: DashManifest, val index: Int, val track: MultiSegmentRepresentation)
