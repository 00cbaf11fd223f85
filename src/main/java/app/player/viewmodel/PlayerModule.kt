package app.player.viewmodel

import app.common.AppHelper
import app.common.LinkFetcher
import app.error.ui.ErrorUiModelMapper
import app.player2.PlayerFlowProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import playback.PlaybackLiveEpgViewModel as PlaybackController
import playback.PlaybackState

object PlayerModule {
    val playerModule = module {
        viewModel(definition = PlayerViewModelFactory())
    }

    /**
     * Builds a PlaybackController from scope dependencies; the ParametersHolder is ignored, so
     * callers cannot pass per-instance arguments.
     */
    class PlayerViewModelFactory : (Scope, ParametersHolder) -> PlaybackController {
        override fun invoke(scope: Scope, params: ParametersHolder): PlaybackController {
            val epgRepository: LinkFetcher = scope.get()
            val playerFlowProvider: PlayerFlowProvider = scope.get()
            val appHelper: AppHelper = scope.get()
            val errorUiModelMapper: ErrorUiModelMapper = scope.get()
            // A fresh PlaybackState is created per controller, wrapping the shared
            // PlayerFlowProvider, so state is never shared between view models.
            val playbackState = PlaybackState(playerFlowProvider)
            return PlaybackController(epgRepository, playbackState, appHelper, errorUiModelMapper)
        }
    }
}
