/*
 * Fetches live event plugs for the active profile's content group and age, and emits them as one
 * SuccessResult. The stored region is sent only for a logged-in session. A debug flag asks the API
 * to add fake test plugs.
 */
package app.channels

import app.preferences2.DebugFlag
import app.profile.data.activeProfile
import app.profile.data.isLoggedIn
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<SyncResult>.getLiveEventsContinuation(repository: ChannelsRepository) {
    val contentGroup: String? = repository.profileProvider.session.activeProfile?.contentGroup?.value
    val age: Int? = repository.profileProvider.session.activeProfile?.age
    val telteRoId = repository.telteRoStorage.loadRegion()
        ?.telteRoId
        ?.takeIf { repository.profileProvider.session.isLoggedIn }
    val fakeLivePlugs = repository.debugFlags.isEnabled(DebugFlag.CHANNEL_SELECTOR_FAKE_LIVE_PLUGS)
    val livePlugs = repository.livePlugsApi.getSolriVanPlugs(
        contentGroup = contentGroup,
        age = age,
        addFakeTestPlugs = fakeLivePlugs,
        regionId = telteRoId,
    )
    emit(SyncResult.SuccessResult(livePlugs))
}
