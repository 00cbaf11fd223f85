package di

import app.analytics.SnowplowTracker
import app.favorites.FavoriteContextMenuRepository
import no.renrolor.tv.library.mycontent.FavoriteApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition body for the FavoriteContextMenuRepository singleton of ModuleConfigurator.
 */
internal class PresenterDefinition : Function2<Scope, ParametersHolder, FavoriteContextMenuRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoriteContextMenuRepository =
        FavoriteContextMenuRepository(scope.get<FavoriteApi>(null, null), scope.get<SnowplowTracker>(null, null))
}
