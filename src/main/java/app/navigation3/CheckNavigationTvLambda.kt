/*
 * Stores the result of resolveNavigation for a TV navigation model in mutableState.
 */
package app.navigation3

import no.renrolor.tv.core.common.navigation.model.NavigationModelTv

internal suspend fun NavigationHandler.checkNavigationTvLambda(
    navModel: NavigationModelTv
) {
    mutableState.value = resolveNavigation(navModel)
}
