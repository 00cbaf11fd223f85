/*
 * Builds a NavigationHandler for Koin by resolving seven dependencies from the given scope and
 * passing them to its constructor by parameter name. The ParametersHolder argument is never read,
 * so parameters supplied by a caller have no effect.
 */
package app.pages.di

import android.content.res.Resources
import app.catalog.network.ProgramPageApi
import app.catalog.network.SeriesApi
import debugmenu.SharedPreferencesHolder
import app.metadata.MetadataApi
import app.navigation3.NavigationHandler
import app.profile.data.ProfileStore
import no.renrolor.tv.feature.pages.network.PagesApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing Function2<Scope, ParametersHolder, T> gives this class the shape of a Koin
 * definition lambda, so PagesModule can pass an instance straight to viewModel.
 */
class PagesDetailViewModelFactory : Function2<Scope, ParametersHolder, NavigationHandler> {
    override fun invoke(p1: Scope, p2: ParametersHolder): NavigationHandler {
        // A null qualifier and null parameters select the unqualified definition of each type, and
        // Koin throws if that type is not registered.
        val profileStore: ProfileStore = p1.get(ProfileStore::class, null, null)
        val metadataApi: MetadataApi = p1.get(MetadataApi::class, null, null)
        val pagesApi: PagesApi = p1.get(PagesApi::class, null, null)
        val seriesApi: SeriesApi = p1.get(SeriesApi::class, null, null)
        val programPageApi: ProgramPageApi = p1.get(ProgramPageApi::class, null, null)
        val resources: Resources = p1.get(Resources::class, null, null)
        val preferencesHolder: SharedPreferencesHolder = p1.get(SharedPreferencesHolder::class, null, null)
        // Takes the same dependency set as PagesViewModelFactory. PagesApi is passed as
        // pagesApi.
        return NavigationHandler(
            profileProvider = profileStore,
            metadataApi = metadataApi,
            pagesApi = pagesApi,
            seriesApi = seriesApi,
            programPageApi = programPageApi,
            resources = resources,
            frontPageStorage = preferencesHolder
        )
    }
}
