package app.cast

import app.common.AppHelper
import app.common.LinkFetcher
import app.error.ui.ErrorUiModelMapper
import epg2.LiveEpgViewModel
import tv.epg.network.PlaybackState

/**
 * The live guide of the cast controller: LiveEpgViewModel on the cast receiver's clock
 * ([ChromecastPlayerAdapter]); every behaviour is inherited.
 */
class ChromecastPlayerImpl internal constructor(
    linkFetcher: LinkFetcher,
    playbackState: PlaybackState,
    appHelper: AppHelper,
    errorMapper: ErrorUiModelMapper,
) : LiveEpgViewModel(linkFetcher, playbackState, appHelper, errorMapper)
