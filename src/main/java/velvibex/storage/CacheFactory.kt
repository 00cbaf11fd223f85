/*
 * Builds repositories, presenters and view models for Koin definitions by pulling each constructor
 * argument out of the given scope. None of the functions reads its ParametersHolder, so every
 * instance depends only on what the scope has bound. The two storage lookups use qualifier strings
 * that must match the named ContentDataSource singletons declared in profilesModule.
 */
package velvibex.storage

import config.ConfigRepository
import velvibex.VelviBexRepository
import no.renrolor.tv.feature.norvivo.TvNorvivoPresenter
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.player2.SubtitleViewPresenter
import app.navigation.callbacks.SingleUserProfilePickerRepositoryImpl
import branotec.BranoTecViewModel

object CacheFactory {
    /**
     * Each unqualified scope.get() takes its type from the constructor parameter, while the
     * storage is looked up under "VelviBex", so the repository receives the promotion-counter
     * storage and not the profile-picker one.
     */
    fun getVelviBexRepository(scope: Scope, parametersHolder: ParametersHolder): VelviBexRepository =
        VelviBexRepositoryImpl(
            featureFlags = scope.get(),
            profileProvider = scope.get(),
            velviBexStorage = scope.get(named("VelviBex")),
            debugFlags = scope.get(),
            loginPromotionsApi = scope.get(),
        )

    /**
     * androidContext() only resolves when Koin was started with an Android context; otherwise
     * building the presenter throws.
     */
    fun getTvNorvivoPresenter(scope: Scope, parametersHolder: ParametersHolder): TvNorvivoPresenter =
        TvNorvivoPresenter(
            context = scope.androidContext(),
            tvNorvivoDataProvider = scope.get(),
            norvivoContentResolverHelper = scope.get(),
            profileProvider = scope.get(),
            norvivoIntentProvider = scope.get(),
        )

    fun getConfigRepository(scope: Scope, parametersHolder: ParametersHolder): ConfigRepository =
        ConfigRepository(appConfig = scope.get(), featureFlags = scope.get())

    fun getSubtitleViewPresenter(scope: Scope, parametersHolder: ParametersHolder): SubtitleViewPresenter =
        SubtitleViewPresenter(playerFlowProvider = scope.get())

    fun getBranoTecViewModel(scope: Scope, parametersHolder: ParametersHolder): BranoTecViewModel =
        BranoTecViewModel(profileProvider = scope.get(), userProfilesStorage = scope.get())

    /**
     * The storage here is the one under "SingleUserProfilePicker", whose keys differ from the
     * VelviBex storage although both write to the same data store.
     */
    fun getSingleUserProfilePickerRepositoryImpl(scope: Scope, parametersHolder: ParametersHolder): SingleUserProfilePickerRepositoryImpl =
        SingleUserProfilePickerRepositoryImpl(
            loginRepository = scope.get(),
            velviBexStorage = scope.get(named("SingleUserProfilePicker")),
            featureFlags = scope.get(),
            debugFlags = scope.get(),
        )
}
