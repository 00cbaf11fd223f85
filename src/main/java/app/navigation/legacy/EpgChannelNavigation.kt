package app.navigation.legacy

import android.os.Parcelable
import app.common.NavigationModel
import kotlinx.parcelize.Parcelize
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.navigation.model.EpgChannelNavigationModelTv

/**
 * Opens the programme guide of one channel.
 */
@Parcelize
data class EpgChannelNavigation(val channelId: String) : NavigationModel(NavigationType.EPG_CHANNEL_TV), Parcelable {
    // The Compose TV flow's EPG route (app/navigation/tv/MainScreenNavGraph.kt).
    override fun createTvNavigationModel() = EpgChannelNavigationModelTv(channelId)
}
