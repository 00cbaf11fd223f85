package app.player2

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Player
import app.player.nullIfSentinel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/*
 * The player state as PlayerEventPoller reads and writes it: the values it polls from the player go to
 * the state's setters, and the requests it applies to the player are the commands' flows of the same
 * state holder (the scope binds MutablePlayerFlow, PlayerFlowProvider and PlayerCommands to one).
 */

private val MutablePlayerFlow.provider: PlayerFlowProvider get() = this as PlayerFlowProvider

/** The time spent playing, from the playback statistics. */
var MutablePlayerFlow.totalPlayingTime: Long?
    get() = getBitrate().value
    set(value) { getBitrate().value = value }

var MutablePlayerFlow.volume: Float
    get() = provider.bitrateFlow().value ?: 1f
    set(value) = setVolume2(value)

var MutablePlayerFlow.position: Long
    get() = provider.positionFlow().value ?: 0L
    set(value) = setPosition(value)

var MutablePlayerFlow.duration: Long
    get() = provider.durationFlow().value.nullIfSentinel() ?: 0L
    set(value) = setDuration(value)

val MutablePlayerFlow.durationFlow: MutableStateFlow<Long?> get() = getDurationFlow()

/** The player's debug text. */
var MutablePlayerFlow.message: String
    get() = provider.debugInfoFlow().value
    set(value) = setUrl(value)

val MutablePlayerFlow.seekRequests: Flow<Long> get() = seekRequestFlow()

val MutablePlayerFlow.speedRequests: Flow<Float> get() = provider.speedFlow().filterNotNull()

val MutablePlayerFlow.repeatModeRequests: Flow<Int>
    get() = provider.repeatFlow().map { if (it) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF }

/** The milliseconds to seek back by. */
val MutablePlayerFlow.rewindRequests: Flow<Long> get() = provider.seekBackFlow()

/** The milliseconds to seek forward by. */
val MutablePlayerFlow.fastForwardRequests: Flow<Long> get() = provider.seekForwardFlow()

val MutablePlayerFlow.volumeRequests: Flow<Float> get() = provider.volumeFlow()

val MutablePlayerFlow.trackSelections: Flow<Format> get() = provider.trackChangeFlow()

/** The text track type each time the subtitles are turned off (the choice's first value is no request). */
val MutablePlayerFlow.disabledTrackTypes: Flow<Int>
    get() = provider.subtitleFlow().drop(1).filter { it == null }.map { C.TRACK_TYPE_TEXT }

/** The content id of the item playing (its PlaybackItem tag), empty without one. */
internal fun Player.q(): String =
    (currentMediaItem?.localConfiguration?.tag as? no.renrolor.tv.library.player.PlaybackItem)?.contentId ?: ""
