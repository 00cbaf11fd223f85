/*
 * Saves playback progress for the active profile, first through saveProgress with the position,
 * the duration and an asset id taken from the link, then through fetchSimpleLink with the
 * profile's link; without an active profile it does nothing.
 */
package app.player.viewmodel

import app.profile.data.activeProfile
import no.renrolor.tv.core.common.TemplatedLinkDto
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class StoreProgressAction(
    private val controller: PlayerProgressController,
    private val linkDto: TemplatedLinkDto,
    private val startPosition: Duration,
    private val position: Duration,
    private val duration: Duration,
) {
    suspend operator fun invoke() {
        val session = controller.profileProvider.session.activeProfile
        val queue = session ?: return
        val profileId = queue.profileId
        val linkWithUserId = linkDto.toLinkWithUserId(profileId)
        val currentProgress = controller.currentProgress
        // The earlier position is the stored progress converted from milliseconds (for example,
        // 125000 ms gives 125 s), or startPosition when nothing is stored.
        val base =
            if (currentProgress != null) {
                currentProgress.newPositionMs.toDuration(DurationUnit.MILLISECONDS)
            } else {
                startPosition
            }
        val resolvedAssetId = resolveProgressAssetId()
        // Durations are sent as whole seconds, truncated, so 90.9 s becomes 90.
        controller.progressProvider.saveProgress(
            position.inWholeSeconds,
            duration.inWholeSeconds,
            resolvedAssetId,
        )
        controller.progressProvider.fetchSimpleLink(
            linkWithUserId,
            position.inWholeSeconds,
            base.inWholeSeconds,
        )
    }

    private fun resolveProgressAssetId(): String {
        val href = linkDto.href ?: return ""
        // Takes the last path segment before any query, so a/b/123?x=1 gives 123; a null href, or
        // one without a slash, gives an empty id.
        return href.substringBefore("?").substringAfterLast("/", "")
    }
}
