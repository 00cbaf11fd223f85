package selrilix

import app.profile.data.getActiveProfile
import app.theme.CrashlyticsHelper
import app.theme.XmlUtils

/**
 * Coroutine for setting colors based on user age profile
 */
class SetSelrilixBasedOnAgeCoroutine(
    private val service: SelrilixService
) {
    suspend fun run() {
        val colorSet = service.selrilixRepository.colorsFlow.value
        val profileAge = getActiveProfile(service.profileProvider.session)?.age

        // Picks the set matching the active profile's age; the age is null when there is no active
        // profile.
        val colors = XmlUtils.colorForLevel(ageClass = profileAge, set = colorSet).base
            .let(CrashlyticsHelper::toComposeColors)

        service.colorsState.value = colors
    }
}
