/*
 * Suspend callback that stores each animation type it receives into the shared Compose state, so
 * readers of that state recompose.
 */
package profile.tv

import androidx.compose.runtime.MutableState
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType

class UserProfilesStateSync(
    private val navigationState: MutableState<LogoAnimationType?>,
) : suspend (LogoAnimationType) -> Unit {
    override suspend fun invoke(animationType: LogoAnimationType) {
        navigationState.value = animationType
    }
}
