/*
 * Binds the shared playability view model to NavigationModelTv as its result type, so the mapper
 * must build that type; the ProfileStore argument named playbackRepository2 becomes
 * playbackEvents.
 */
package playability

import app.profile.data.LoginNavigator
import app.profile.data.ProfileStore
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv

class PlayabilityOverlayViewModelComposeNavigationPortable(
    playbackRepository: PlayabilityOverlayRepository,
    uiStateMapper: PosterUiMapper,
    networkChecker: LoginNavigator,
    playbackRepository2: ProfileStore
): PlayabilityOverlayViewModel2<NavigationModelTv>(
    playbackRepository = playbackRepository,
    uiStateMapper = uiStateMapper,
    networkChecker = networkChecker,
    playbackEvents = playbackRepository2
)
