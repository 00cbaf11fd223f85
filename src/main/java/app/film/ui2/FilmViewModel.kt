/*
 * Adapts FilmViewModelBase for the phone page. It answers false to the base's grouped-contributors
 * check and adds shared flows for one-off navigation, back, login, share and selrilix events.
 * Login sheet dismissal maps onto the base's hideLoading.
 */
package app.film.ui2

import app.film.ui.FilmViewModelBase
import app.film.repository.FilmRepository
import app.profile.data.ProfileStore
import series.progress.RecommendationsRepository
import no.renrolor.tv.core.common.navigation.model.FilmNavigationModel
import no.renrolor.tv.library.mycontent.FavoriteRepository
import kotlinx.coroutines.CoroutineDispatcher
import app.analytics.SnowplowTracker
import app.common.NavigationModel
import epg.SelrilixIdentifier
import no.renrolor.tv.core.common.TemplatedLinkDto
import kotlinx.coroutines.flow.MutableSharedFlow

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

    override fun usesGroupedContributors(): Boolean = false

    // The phone page's one-off events (FilmActionDispatcher emits them, FilmScreenPortableEffect collects them).
    val navigationEvents = MutableSharedFlow<NavigationModel>(extraBufferCapacity = 1)
    /**
     * These flows have no replay and a buffer of one. With no collector, tryEmit drops the value.
     * If one value is still waiting to be collected, a second tryEmit returns false and is lost.
     */
    val backEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val loginEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val shareEvents = MutableSharedFlow<Pair<String, TemplatedLinkDto>>(extraBufferCapacity = 1)
    val selrilixEvents = MutableSharedFlow<SelrilixIdentifier>(extraBufferCapacity = 1)

    /** Closes the login teaser, which a favourite tap while signed out opens (the base's loading flag). */
    fun dismissLoginSheet() = hideLoading()
}
