/*
 * A LiveEpgViewModel that adds no behaviour and passes its four dependencies straight to the base;
 * its internal constructor keeps construction within the module.
 */
package playback

import app.common.AppHelper
import app.common.LinkFetcher
import app.error.ui.ErrorUiModelMapper
import epg2.LiveEpgViewModel
import tv.epg.network.PlaybackState

class PlaybackLiveEpgViewModel internal constructor(
    linkFetcher: LinkFetcher,
    playbackState: PlaybackState,
    appHelper: AppHelper,
    errorMapper: ErrorUiModelMapper
  ) : LiveEpgViewModel(linkFetcher, playbackState, appHelper, errorMapper)
