/*
 * Captures a playback error as a flat record of strings for reporting. A Builder takes a required
 * client identity plus optional media, stream, playback and player parts and two plain strings,
 * set in any order before build() flattens them. asMap then turns the finished record into a
 * name-to-value map by reflection.
 */
package no.renrolor.tv.library.player

import androidx.annotation.Keep
import kotlin.reflect.full.memberProperties
import player.ClientIdentity
import player.PlaybackState
import player.StreamInfo

@Keep
data class NativePlayerErrorDto(
  val platform: String,
  val applicationName: String,
  val applicationVersion: String,
  val mediaUrlHost: String,
  val mediaUrlPath: String,
  val mediaUrlQuery: String,
  val mediaId: String,
  val mediaTitle: String,
  val streamingMode: String,
  val cdnName: String,
  val playerTime: String,
  val playerIsRunningInBackground: String,
  val errorCategory: String,
  val errorType: String,
  val errorCode: String,
  val errorDescription: String,
  val underlyingErrorType: String,
  val underlyingErrorCode: String,
  val underlyingErrorDescription: String,
  val streamingConfigName: String,
  val correlationId: String,
) {

  /**
   * An unset nullable part only blanks its own group of fields, so a partial build still succeeds;
   * identity is the one part build() cannot do without.
   */
  data class Builder(val identity: ClientIdentity) {

    var streamingConfigName: String = ""
    var correlationId: String = ""
    var media: MediaInfo? = null
    var stream: StreamInfo? = null
    var playback: PlaybackState? = null
    var player: PlayerInfo? = null

    fun build(): NativePlayerErrorDto {
      // With only identity set, the result holds platform and application version, playerTime "0"
      // because the time falls back to zero before conversion, and empty strings elsewhere.
      return NativePlayerErrorDto(
        identity.platformInfo.platform,
        "Sample Player (Android)",
        identity.applicationVersion,
        media?.urlHost() ?: "",
        media?.urlPath() ?: "",
        media?.urlQuery() ?: "",
        media?.id() ?: "",
        media?.title() ?: "",
        stream?.streamingMode ?: "",
        stream?.cdnName ?: "",
        (playback?.playerTime() ?: 0).toString(),
        playback?.isRunningInBackground()?.toString() ?: "",
        player?.error()?.category() ?: "",
        player?.errorType() ?: "",
        player?.errorCode()?.toString() ?: "",
        player?.errorDescription() ?: "",
        player?.underlyingErrorType() ?: "",
        player?.underlyingErrorCode()?.toString() ?: "",
        player?.underlyingErrorDescription() ?: "",
        streamingConfigName,
        correlationId,
      )
    }
  }

  // Maps every property name to its value rendered as a string.
  fun asMap(): Map<String, String> {
    // Constructor properties have distinct names, so associateBy loses no entry.
    val propertiesByName = NativePlayerErrorDto::class.memberProperties.associateBy { it.name }
    return propertiesByName.keys.associateWith { propertiesByName[it]?.get(this).toString() }
  }
}
