/*
 * Holds the TV profile picker's screen state. By default it targets the front page, is outside
 * startup mode and has no logged-out text.
 */
package no.renrolor.tv.core.common.navigation.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Immutable
@Serializable
public data class UserProfilesScreenDataTv(
    public val navigationTargetAfterSelection: NavigationModelTv = PageNavigationModel.Frontpage(),
    public val isInStartupMode: Boolean = false,
    public val profileLoggedOutText: String? = null,
)
