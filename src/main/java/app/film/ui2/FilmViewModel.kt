package app.film.ui2

import app.film.ui.FilmViewModelBase
import app.film.repository.FilmRepository
import app.profile.data.ProfileStore
import series.progress.RecommendationsRepository
import no.renrolor.tv.core.common.navigation.model.FilmNavigationModel
import no.renrolor.tv.library.mycontent.FavoriteRepository
import kotlinx.coroutines.CoroutineDispatcher
import app.analytics.SnowplowTracker

/**
 * Film screen view model; all loading, favorite and event logic comes from FilmViewModelBase and
 * the constructor only forwards its dependencies.
 */
class FilmViewModel(
    navigationArgs: FilmNavigationModel,
    profileProvider: ProfileStore,
    filmRepository: FilmRepository,
    ioDispatcher: CoroutineDispatcher,
    recommendationsRepository: RecommendationsRepository,
    snowplowEventTracker: SnowplowTracker,
    favoriteRepository: FavoriteRepository
) : FilmViewModelBase(
    navigationArgs,
    profileProvider,
    filmRepository,
    ioDispatcher,
    recommendationsRepository,
    snowplowEventTracker,
    favoriteRepository
) {

    /**
     * Contributors are not grouped in this screen variant.
     */
    override fun usesGroupedContributors(): Boolean = false
}
