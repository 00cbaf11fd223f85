/*
 * Builds one dependency per numeric id for Koin, taking collaborators from the resolving scope
 * and, in one case, from call parameters. The result is typed Any, so nothing here ties an id to a
 * class, and a wrong id still compiles.
 */
package app.notifications

import app.analytics.SnowplowTracker
import app.common.AppHelper
import app.net.settings.ContextProvider
import app.navigation.legacy.NavigationUtils as NavigationUtil
import app.vallelin.ui.ConfigProvider
import app.film.repository.FilmRepository
import app.film.tv.FilmViewModel
import app.login.LoginRepository
import app.profile.data.ProfileStore
import app.region.RegionRepository
import app.tasks.ScreenSizeHelper
import no.renrolor.tv.core.common.navigation.model.FilmNavigationModel
import no.renrolor.tv.feature.notifications.PushNotificationHandler
import no.renrolor.tv.feature.notifications.PushNotificationTracker
import no.renrolor.tv.library.mycontent.FavoriteRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import series.progress.RecommendationsRepository

// Koin definitions; the id picks which instance is created.
class ModuleDefinition(private val id: Int) : (Scope, ParametersHolder) -> Any {
    /**
     * Dependencies are fetched at call time with scope.get, so each requested type must already be
     * declared in the Koin graph, or get throws.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        when (id) {
            0 -> PushNotificationHandler(scope.get<PushNotificationTracker>())
            1 -> RegionRepository(scope.androidContext())
            2 -> {
                // Only this branch reads call parameters: the requester must pass a
                // FilmNavigationModel, for example via parametersOf, or resolution fails.
                val navigationModel = parameters.get<FilmNavigationModel>()
                val profileStore = scope.get<ProfileStore>()
                val filmRepository = scope.get<FilmRepository>()
                val favoriteRepository = scope.get<FavoriteRepository>()
                val recommendationsRepository = scope.get<RecommendationsRepository>()
                val snowplowTracker = scope.get<SnowplowTracker>()
                // Arguments are positional and differ from the order of the locals above:
                // recommendations goes fourth and favorites last.
                FilmViewModel(
                    navigationModel,
                    profileStore,
                    filmRepository,
                    recommendationsRepository,
                    snowplowTracker,
                    favoriteRepository,
                )
            }
            // Needs neither scope nor parameters.
            3 -> ConfigProvider.Factory()
            // Four dependencies from the scope, in constructor order.
            4 -> LoginRepository(
                scope.get<AppHelper>(),
                scope.get<ScreenSizeHelper>(),
                scope.get<NavigationUtil>(),
                scope.get<ProfileStore>(),
            )
            else -> ContextProvider(scope.androidContext())
        }
}
