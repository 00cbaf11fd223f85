/*
 * Groups an avatar's default images with its default audio entry.
 */
package no.renrolor.tv.library.login.avatars.api

import androidx.annotation.Keep

@Keep
internal data class DefaultSetDto(val images: ImagesDto, val audio: AudioDto)
