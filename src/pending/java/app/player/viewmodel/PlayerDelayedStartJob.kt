package app.player.viewmodel

import common.collectAfterMillis
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.collections.immutable.toImmutableList
import no.renrolor.tv.core.common.model.StreamType
import profile.isChildProfile
import app.profile.data.isLoggedIn
import app.player.ui2.VelviBex
import util.nullIfUnset
import java.util.concurrent.CancellationException

class PlayerDelayedStartJob(
    private val viewModel: PlayerViewModel,
) {
    suspend fun run() {
        try {
            viewModel.avatarRepository.loadAvatarsSynchronously()
        } catch (e: Exception) {
            // Failure to load avatars is ignored
            if (e is CancellationException) {
                throw e
            }
        }
        // The avatars are loaded first so that the child promotion can find its images in the
        // repository.
        collectAfterMillis(
            1.seconds,
            PlayerStateUpdater(viewModel),
        )
    }

    private class PlayerStateUpdater(
        private val viewModel: PlayerViewModel,
    ) : suspend (Int) -> Unit {
        override suspend fun invoke(unusedIgnoredAttempt: Int) {
            // Every path returns a copied state. Missing position, duration or heartbeat item all
            // resolve to DontShow rather than leaving the old promotion in place.
            viewModel.UTF8.getAndUpdate {
                val currentAssetProgress =
                    viewModel.playerFlowProvider.positionFlow().value
                        ?.nullIfUnset()
                        ?.toDuration(DurationUnit.MILLISECONDS)
                        ?: return@getAndUpdate it.copy(velviBex = VelviBex.DontShow)
                val drawableHeight =
                    viewModel.playerFlowProvider.durationFlow().value
                        ?.nullIfUnset()
                        ?.toDuration(DurationUnit.MILLISECONDS)
                        ?: return@getAndUpdate it.copy(velviBex = VelviBex.DontShow)
                val currentAsset =
                    viewModel.playerFlowProvider.heartbeatFlow().value
                        ?: return@getAndUpdate it.copy(velviBex = VelviBex.DontShow)

                val maximumThresholdInMinutes = 10.minutes

                // Half the duration, capped at 10 minutes
                val minimumWatchTime =
                    if (drawableHeight < maximumThresholdInMinutes) {
                        drawableHeight / 2
                    } else {
                        maximumThresholdInMinutes
                    }

                // The comparison is strict, so being exactly at the threshold does not count yet.
                val hasBeenWatchedEnough = currentAssetProgress > minimumWatchTime
                val isLoggedIn = viewModel.profileStore.getSession().isLoggedIn()
                val isOnDemand = currentAsset.getStreamType() == StreamType.ONDEMAND

                // Only on-demand streams that have been watched past the threshold can show a
                // promotion.
                if (!hasBeenWatchedEnough || !isOnDemand) {
                    return@getAndUpdate it.copy(velviBex = VelviBex.DontShow)
                }

                val isChildrenContent =
                    currentAsset.getSeriesId() == "barn" &&
                        currentAsset.getDescription() == "A"

                // Children's content is promoted to logged-out users and to logged-in non-child
                // profiles. Any other logged-out case gets the adult promotion, and logged-in
                // users otherwise get nothing.
                val promotion =
                    if (isLoggedIn && !viewModel.profileStore.getSession().isChildProfile() && isChildrenContent ||
                        !isLoggedIn && isChildrenContent
                    ) {
                        val avatars = viewModel.avatarRepository.avatars.values
                        // If an avatar id is not found, its image falls back to an empty string
                        // instead of failing.
                        VelviBex.ChildPromotion(
                            sloganImage =
                                avatars
                                    .find { it.id == "9" }
                                    ?.images
                                    ?.figure
                                    .orEmpty(),
                            backgroundImage =
                                avatars
                                    .find { it.id == "7" }
                                    ?.images
                                    ?.figure
                                    .orEmpty(),
                        )
                    } else if (!isLoggedIn) {
                        VelviBex.AdultPromotion(
                            signLanguageUrl = currentAsset.getSubtitleTracks().toImmutableList(),
                        )
                    } else {
                        VelviBex.DontShow
                    }

                return@getAndUpdate it.copy(velviBex = promotion)
            }
        }
    }
}
