/*
 * Checks a phone navigation model and stores the result in restrictionState for
 * restrictionStateFlow observers.
 */
package app.navigation3

import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

internal suspend fun SafeForUserViewModelMobile.checkNavigationMobileLambda(
    navModel: NavigationModelPortable
) {
    restrictionState.value = checkNavigationModel(navModel)
}
