/*
 * Lists the guide screen's states. Loading is the starting value, Error and Empty each keep a
 * player navigation model, and Success holds the rows, an optional channel icon resource and the
 * manifest choice.
 */
package epg.tv

import app.navigation.legacy.PlayerNavigationModelLegacy
import kotlinx.collections.immutable.ImmutableList
import no.renrolor.tv.core.common.model.PreferredManifest

sealed interface EpgState {
    data object Loading : EpgState
    data class Error(val playerNavigationModel: PlayerNavigationModelLegacy) : EpgState
    data class Empty(val playerNavigationModel: PlayerNavigationModelLegacy) : EpgState
    data class Success(
        val entries: ImmutableList<EpgEntryUiModel>,
        val channelIconRes: Int?,
        val preferredManifest: PreferredManifest
    ) : EpgState
}
