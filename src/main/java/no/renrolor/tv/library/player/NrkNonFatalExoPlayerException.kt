package no.renrolor.tv.library.player

import androidx.media3.exoplayer.ExoPlaybackException

/**
 * Carries the same error DTO and playback cause as its base, distinguished only by type.
 */
class NrkNonFatalExoPlayerException(
    dto: NativePlayerErrorDto,
    cause: ExoPlaybackException,
) : NrkExoPlayerException(dto, cause)
