/*
 * A DataStore edit step that stores the profile picker rules as text under the storage's rules
 * key.
 */
package app.login3

import androidx.datastore.preferences.core.MutablePreferences
import no.renrolor.tv.core.profiles.ProfilePickerRulesDto

internal class StoreProfilePickerRulesDtoContinuation(
    private val storage: UserProfileStorageImpl,
    private val dto: ProfilePickerRulesDto,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Reading the value back depends on the format of the dto's toString output.
        preferences[storage.rulesKey] = dto.toString()
    }
}
