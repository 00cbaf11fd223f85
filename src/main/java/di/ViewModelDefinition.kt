package di

import app.favorites.FavoriteContextMenuRepository
import app.mycontent.contextmenu.FavoriteContextMenuViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition body for the FavoriteContextMenuViewModel factory of ModuleConfigurator.
 */
internal class ViewModelDefinition : Function2<Scope, ParametersHolder, FavoriteContextMenuViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoriteContextMenuViewModel =
        FavoriteContextMenuViewModel(scope.get<FavoriteContextMenuRepository>(null, null))
}
