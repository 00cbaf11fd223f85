/*
 * Registers a Koin view model definition that resolves a LinkFetcher, ChromecastPlayer, AppHelper
 * and ErrorUiModelMapper from the container and builds a ChromecastPlayerImpl from them.
 */
package app.chromecast.di

import app.cast.ChromecastPlayerAdapter
import app.cast.ChromecastPlayerImpl
import app.common.AppHelper
import app.common.LinkFetcher
import app.error.ui.ErrorUiModelMapper
import no.renrolor.tv.library.chromecast.ChromecastPlayer
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val chromecastModule: Module =
    module {
        viewModel {
            val epgRepository = get<LinkFetcher>()
            val chromecastPlayer = get<ChromecastPlayer>()
            val appHelper = get<AppHelper>()
            val errorUiModelMapper = get<ErrorUiModelMapper>()
            // The raw ChromecastPlayer is wrapped in ChromecastPlayerAdapter here, so the
            // implementation receives the adapter rather than the player.
            ChromecastPlayerImpl(
                epgRepository,
                ChromecastPlayerAdapter(chromecastPlayer),
                appHelper,
                errorUiModelMapper,
            )
        }
    }
