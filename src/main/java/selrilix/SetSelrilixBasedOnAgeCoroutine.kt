/*
 * Sets the service's base palette from the loader's color set, choosing the level that fits the
 * active profile's age.
 */
package selrilix

import app.profile.data.activeProfile
import app.theme.colorForLevel
import app.theme.toComposeColors

/**
 * Coroutine for setting colors based on user age profile
 */
class SetSelrilixBasedOnAgeCoroutine(
    private val service: SelrilixService
) {
    suspend fun run() {
        val colorSet = service.selrilixRepository.colorsFlow.value
        // The age is null when no profile is active, and it is passed to colorForLevel as null.
        val profileAge = service.profileProvider.session.activeProfile?.age

        val colors = colorSet.colorForLevel(profileAge).base
            .toComposeColors()

        service.colorsState.value = colors
    }
}
