/*
 * Binds the shared playability view model to NavigationModelPortable as its result type, so the
 * mapper given to checkOnlinePlayability must build that type; all four dependencies pass through
 * unchanged.
 */
package playability

import app.profile.data.LoginNavigator
import app.profile.data.ProfileStore
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

class PlayabilityOverlayViewModelComposeNavigation(
    playbackRepository: PlayabilityOverlayRepository,
    uiStateMapper: PosterUiMapper,
    networkChecker: LoginNavigator,
    playbackEvents: ProfileStore
): PlayabilityOverlayViewModel2<NavigationModelPortable>(
    playbackRepository = playbackRepository,
    uiStateMapper = uiStateMapper,
    networkChecker = networkChecker,
    playbackEvents = playbackEvents
)
