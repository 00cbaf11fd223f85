/*
 * Builds a SafeForUserViewModel for Koin from eight dependencies resolved in the given scope and
 * passes them to its constructor by name. The ParametersHolder is ignored, and ProfileStore and
 * SharedPreferencesHolder are supplied as profileProvider and frontPageStorage.
 */
package app.pages.di

import android.content.res.Resources
import app.catalog.network.ProgramPageApi
import app.catalog.network.SeriesApi
import app.common.AppHelper
import debugmenu.SharedPreferencesHolder
import app.metadata.MetadataApi
import app.navigation3.SafeForUserViewModel
import app.profile.data.ProfileStore
import no.renrolor.tv.feature.pages.network.PagesApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its invoke signature matches a Koin definition, so PagesModule registers an instance directly as
 * a view-model definition.
 */
class PagesFeedViewModelFactory : Function2<Scope, ParametersHolder, SafeForUserViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SafeForUserViewModel {
        val profileStore: ProfileStore = p1.get(ProfileStore::class, null, null)
        // AppHelper is resolved only in this factory. Each lookup uses no qualifier, so a missing
        // registration makes Koin throw when the view model is first requested.
        val appHelper: AppHelper = p1.get(AppHelper::class, null, null)
        val metadataApi: MetadataApi = p1.get(MetadataApi::class, null, null)
        val pagesApi: PagesApi = p1.get(PagesApi::class, null, null)
        val seriesApi: SeriesApi = p1.get(SeriesApi::class, null, null)
        val programPageApi: ProgramPageApi = p1.get(ProgramPageApi::class, null, null)
        val resources: Resources = p1.get(Resources::class, null, null)
        val preferencesHolder: SharedPreferencesHolder = p1.get(SharedPreferencesHolder::class, null, null)
        // Unlike the other two page factories, this one also passes AppHelper. PagesApi goes in as
        // pagesApi.
        return SafeForUserViewModel(
            profileProvider = profileStore,
            appHelper = appHelper,
            metadataApi = metadataApi,
            pagesApi = pagesApi,
            seriesApi = seriesApi,
            programPageApi = programPageApi,
            resources = resources,
            frontPageStorage = preferencesHolder
        )
    }
}
