/*
 * Concrete subclass of the abstract base, passing its DTO and cause through unchanged.
 */
package no.renrolor.tv.library.player

import androidx.media3.exoplayer.ExoPlaybackException

class NrkFatalExoPlayerException(
  dto: NativePlayerErrorDto,
  exoPlaybackException: ExoPlaybackException,
) : NrkExoPlayerException(dto, exoPlaybackException)
