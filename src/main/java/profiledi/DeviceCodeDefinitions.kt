package profiledi

import app.analytics.login.ProfileTracker
import app.error.ui.ErrorUiModelMapper
import app.login4.LoginRepository
import app.ui.avatar.AvatarRepository
import devicecode.DeviceCodeStrings
import devicecode.DeviceCodeViewModel
import feature.login.profile.ProfileListState
import no.renrolor.tv.core.common.navigation.model.DeviceCodeScreenData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of [DeviceCodeViewModel], as in installDeviceCodeModule. Only this definition
 * is known, so the variant is not read.
 */
class DeviceCodeDefinitions(private val variant: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The DeviceCodeScreenData must be passed as the first injection parameter, otherwise
        // resolution fails.
        val (screenData: DeviceCodeScreenData) = params
        return DeviceCodeViewModel(
            scope.get(ErrorUiModelMapper::class, null, null),
            scope.get(LoginRepository::class, null, null),
            scope.get(DeviceCodeStrings::class, null, null),
            screenData,
            scope.get(ProfileTracker::class, null, null),
            scope.get(AvatarRepository::class, null, null),
            scope.get(ProfileListState::class, null, null),
        )
    }
}
