package snowplow.types

import kotlinx.serialization.Serializable

/** The kind field of the playback event. */
@Serializable
enum class PlaybackEventKind {
    Start, Progress, Complete, Exit,
}
