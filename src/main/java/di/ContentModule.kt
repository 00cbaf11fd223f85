/*
 * Registers with Koin a single FavoriteContextMenuRepository, built from the FavoriteApi and
 * SnowplowTracker in the graph, and a FavoriteContextMenuViewModel that receives that repository.
 */
package di

import app.favorites.FavoriteContextMenuRepository
import app.mycontent.contextmenu.FavoriteContextMenuViewModel
import no.renrolor.tv.library.mycontent.FavoriteApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.analytics.SnowplowTracker

object ContentModule {
    val module = module {
        single { FavoriteContextMenuRepository(get<FavoriteApi>(), get<SnowplowTracker>()) }
        viewModel { FavoriteContextMenuViewModel(get<FavoriteContextMenuRepository>()) }
    }
}
