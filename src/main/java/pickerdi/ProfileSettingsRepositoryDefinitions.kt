package pickerdi

import no.renrolor.tv.library.login.profilesettings.ProfileSettingsRepository
import no.renrolor.tv.library.login.profilesettings.ProfileSettingsStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profilesettings.ProfileSettingsService

/**
 * Koin definition of [ProfileSettingsRepository] from the settings API and the local storage. Only
 * this definition is known, so the variant is not read.
 */
class ProfileSettingsRepositoryDefinitions(private val variant: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        ProfileSettingsRepository(
            scope.get(ProfileSettingsService::class, null, null),
            scope.get(ProfileSettingsStorage::class, null, null),
        )
}
