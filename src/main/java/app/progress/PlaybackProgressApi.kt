/*
 * Contract for saving and fetching playback progress, resolving simple, templated or listed links,
 * and clearing a cache; only the link fetches suspend.
 */
package app.progress

import no.renrolor.tv.core.common.ProgressDto
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.TemplatedLinkDto

interface PlaybackProgressApi {
    fun saveProgress(
        assetId: Long,
        secondsPlayed: Long,
        playbackId: String,
    )

    fun fetchProgress(
        playbackId: String,
        accessToken: String,
    ): ProgressDto

    /**
     * The three link fetches return Any?, so callers must cast the result themselves.
     */
    suspend fun fetchSimpleLink(
        link: SimpleLinkDto,
        v: Long,
        v2: Long,
    ): Any?

    suspend fun fetchTemplatedLink(
        link: TemplatedLinkDto,
    ): Any?

    suspend fun fetchLinks(
        links: List<*>,
    ): Any?

    fun clearCache()
}
