package app.navigation3

import app.common.launchInLifecycleWithDispatcher
import no.renrolor.tv.core.common.navigation.model.SafeForUserNavigationModelTv

/**
 * Launches the navigation check in the handler's scope; the result is published through its
 * state. No error handler is passed.
 */
internal fun TvSafetyEffect(viewModel: NavigationHandler, screenModel: SafeForUserNavigationModelTv) {
    viewModel.launchInLifecycleWithDispatcher(null) { viewModel.checkNavigationTvLambda(screenModel.navigationModel) }
}
