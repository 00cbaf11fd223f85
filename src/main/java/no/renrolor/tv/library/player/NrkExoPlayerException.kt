/*
 * Abstract base exception pairing an error DTO with its ExoPlaybackException cause, using
 * errorDescription as message.
 */
package no.renrolor.tv.library.player

import androidx.media3.exoplayer.ExoPlaybackException

abstract class NrkExoPlayerException(
  val errorDto: NativePlayerErrorDto,
  exoPlaybackException: ExoPlaybackException,
) : Exception(errorDto.errorDescription, exoPlaybackException)
