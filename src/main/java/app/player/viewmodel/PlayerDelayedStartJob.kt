/*
 * Decides which VelviBex promotion the player UI model shows, after the avatars have been awaited
 * and a one-second delay has passed. run waits on the avatar repository, then hands
 * PlayerStateUpdater to collectAfterDelayMillis. Each call of the updater recomputes velviBex from
 * the current position, duration and heartbeat item in the view model's player flows. The result
 * is written into playerUiModelFlow, and copy carries every other field of the model over
 * unchanged.
 */
package app.player.viewmodel

import app.common.collectAfterDelayMillis
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.collections.immutable.toImmutableList
import no.renrolor.tv.core.common.model.StreamType
import app.profile.data.isChild
import app.profile.data.isLoggedIn
import app.player.ui2.VelviBex
import app.player.nullIfSentinel
import java.util.concurrent.CancellationException

class PlayerDelayedStartJob(
    private val viewModel: PlayerViewModel,
) {
    suspend fun run() {
        // Only cancellation is rethrown, so the job still stops when its scope is cancelled; any
        // other failure is swallowed and the promotion check runs anyway.
        try {
            viewModel.avatarRepository.awaitAvatars()
        } catch (e: Exception) {
            // Failure to load avatars is ignored
            if (e is CancellationException) {
                throw e
            }
        }
        collectAfterDelayMillis(
            1.seconds.inWholeMilliseconds,
            PlayerStateUpdater(viewModel),
        )
    }

    private class PlayerStateUpdater(
        private val viewModel: PlayerViewModel,
    ) : suspend (Int) -> Unit {
        override suspend fun invoke(unusedIgnoredAttempt: Int) {
            // getAndUpdate reruns this block if the flow changed at the same time, so the block
            // can run more than once per call. Each early return keeps the model but forces
            // DontShow.
            viewModel.playerUiModelFlow.getAndUpdate {
                val currentAssetProgress =
                    viewModel.playerFlowProvider.positionFlow().value
                        .nullIfSentinel()
                        ?.toDuration(DurationUnit.MILLISECONDS)
                        ?: return@getAndUpdate it.copy(velviBex = VelviBex.DontShow)
                val drawableHeight =
                    viewModel.playerFlowProvider.durationFlow().value
                        .nullIfSentinel()
                        ?.toDuration(DurationUnit.MILLISECONDS)
                        ?: return@getAndUpdate it.copy(velviBex = VelviBex.DontShow)
                val currentAsset =
                    viewModel.playerFlowProvider.heartbeatFlow().value
                        ?: return@getAndUpdate it.copy(velviBex = VelviBex.DontShow)

                val maximumThresholdInMinutes = 10.minutes

                // Half the duration, capped at 10 minutes
                val minimumWatchTime =
                    if (drawableHeight / 2 < maximumThresholdInMinutes) {
                        drawableHeight / 2
                    } else {
                        maximumThresholdInMinutes
                    }

                val hasBeenWatchedEnough = currentAssetProgress > minimumWatchTime
                val isLoggedIn = viewModel.profileProvider.session.isLoggedIn
                val isOnDemand = currentAsset.streamType == StreamType.ONDEMAND

                // Streams that are not ONDEMAND never get a promotion, whatever the progress.
                if (!hasBeenWatchedEnough || !isOnDemand) {
                    return@getAndUpdate it.copy(velviBex = VelviBex.DontShow)
                }

                val isChildrenContent =
                    currentAsset.seriesId == "barn" &&
                        currentAsset.description == "A"

                // Children's content is promoted to everyone except a logged-in child profile, and
                // other content only to logged-out users. A logged-in child watching children's
                // content, or any logged-in viewer of other content, gets DontShow.
                val promotion =
                    if (isLoggedIn && !viewModel.profileProvider.session.isChild && isChildrenContent ||
                        !isLoggedIn && isChildrenContent
                    ) {
                        // Reads the avatars awaited in run; an avatar id that is not found falls
                        // back through orEmpty instead of throwing.
                        val avatars = viewModel.avatarRepository.getAvatars()
                        VelviBex.ChildPromotion(
                            topAvatarUrl =
                                avatars
                                    .find { it.id == "9" }
                                    ?.images
                                    ?.figure
                                    .orEmpty(),
                            bottomAvatarUrl =
                                avatars
                                    .find { it.id == "7" }
                                    ?.images
                                    ?.figure
                                    .orEmpty(),
                        )
                    } else if (!isLoggedIn) {
                        // A null subtitleTracks becomes an empty poster list.
                        VelviBex.AdultPromotion(
                            posterImages = currentAsset.subtitleTracks.orEmpty().toImmutableList(),
                        )
                    } else {
                        VelviBex.DontShow
                    }

                return@getAndUpdate it.copy(velviBex = promotion)
            }
        }
    }
}
