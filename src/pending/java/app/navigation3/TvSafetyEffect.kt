package app.navigation3

import app.common.launchInLifecycleWithDispatcher
import no.renrolor.tv.core.common.navigation.model.SafeForUserNavigationModelTv

/**
 * Launches the navigation check tied to the handler's lifecycle, with BottomLoader as the
 * dispatcher argument.
 */
internal fun TvSafetyEffect(viewModel: NavigationHandler, screenModel: SafeForUserNavigationModelTv) {
    viewModel.launchInLifecycleWithDispatcher(BottomLoader(2, viewModel), CheckNavigationTvLambda(viewModel, screenModel.navigationModel))
}
