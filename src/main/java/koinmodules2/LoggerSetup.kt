/*
 * InjectionLambdas builds one dependency per id. Both arguments are cast to Scope and
 * ParametersHolder before branching, so every id needs those types, even where parameters go
 * unread. Ids 0–3 build a series TV view model, an NrkExoPlayer, a library component and user
 * profile storage. Any other id builds the add-child-profile view model. Dependencies are resolved
 * from the scope without qualifiers.
 */
package koinmodules2

import android.content.Context
import app.analytics.SnowplowTracker
import app.common.AppHelper
import app.error.ui.ErrorUiModelMapper
import app.player2.MutablePlayerFlow
import app.player2.NpawPluginProvider
import app.player2.NrkExoPlayer
import app.player2.PlayerEventDispatcher
import app.player2.ReaderStore
import app.preferences2.FeatureFlagProvider
import app.login3.DataStoreHolder
import app.login3.UserProfileStorageImpl
import app.profile.data.ProfileStore
import app.ui.avatar.AvatarRepository
import graphics.AddChildProfileInfoViewModel
import com.npaw.NpawPlugin
import no.renrolor.innlogging.library.infrastructure.LibraryKoinModule
import no.renrolor.tv.core.common.navigation.model.SeriesNavigationModel
import no.renrolor.tv.library.mycontent.FavoriteRepository
import org.koin.core.error.DefinitionParameterException
import player.kantar.KantarTracker
import library.series.data.SeriesRepository
import series.progress.NonLoggedInProgressRepository
import series.progress.ProgramPageRepository as ProgressRepository
import series.progress.RecommendationsRepository
import series.tv.SeriesTvViewModel
import app.feature.imagecaption.PlayerSupplier
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.ext.getFullName
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.koin.androidContext

/**
 * Koin definition lambdas, selected by [id].
 */
class InjectionLambdas(val id: Int) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        val id = this.id
        // Casting before the when means a wrong argument type fails for every id, not just the
        // branches that use it.
        val scope = first as Scope
        val parameters = second as ParametersHolder
        return when (id) {
            0 -> {
                // SeriesTvViewModel is built from a SeriesNavigationModel parameter. If none was
                // supplied, DefinitionParameterException is thrown naming the type.
                val navigationModel = parameters.getOrNull<SeriesNavigationModel>(SeriesNavigationModel::class)
                    ?: throw DefinitionParameterException(
                        "No value found for type '" + SeriesNavigationModel::class.getFullName() + "'"
                    )
                val seriesRepository = scope.get(SeriesRepository::class, null, null) as SeriesRepository
                val profileProvider = scope.get(ProfileStore::class, null, null) as ProfileStore
                val snowplowTracker = scope.get(SnowplowTracker::class, null, null) as SnowplowTracker
                val nonLoggedInProgressRepository =
                    scope.get(NonLoggedInProgressRepository::class, null, null) as NonLoggedInProgressRepository
                val favoriteRepository = scope.get(FavoriteRepository::class, null, null) as FavoriteRepository
                // ProgressRepository is an import alias of ProgramPageRepository.
                val progressRepository = scope.get(ProgressRepository::class, null, null) as ProgressRepository
                val recommendationsRepository =
                    scope.get(RecommendationsRepository::class, null, null) as RecommendationsRepository
                val avatarRepository = scope.get(AvatarRepository::class, null, null) as AvatarRepository
                SeriesTvViewModel(
                    navigationModel as SeriesNavigationModel,
                    snowplowTracker,
                    nonLoggedInProgressRepository,
                    profileProvider,
                    progressRepository,
                    recommendationsRepository,
                    avatarRepository,
                    seriesRepository,
                    favoriteRepository,
                )
            }
            1 -> {
                // PlayerSupplier is constructed here rather than resolved, so each invocation
                // creates a fresh one bound to this scope.
                val playerSupplier = PlayerSupplier(1, scope)
                val mutablePlayerFlow = scope.get(MutablePlayerFlow::class, null, null) as MutablePlayerFlow
                val playerEventDispatcher = scope.get(PlayerEventDispatcher::class, null, null) as PlayerEventDispatcher
                val coroutineScope = scope.get(CoroutineScope::class, null, null) as CoroutineScope
                val featureFlags = scope.get(FeatureFlagProvider::class, null, null) as FeatureFlagProvider
                val appHelper = scope.get(AppHelper::class, null, null) as AppHelper
                val readerStore = scope.get(ReaderStore::class, null, null) as ReaderStore
                // The Context comes from the Android context registered with the Koin application.
                val context: Context = scope.androidContext()
                // Only the plugin from the provider is passed on to NrkExoPlayer.
                val plugin: NpawPlugin? = (scope.get(NpawPluginProvider::class, null, null) as NpawPluginProvider).getNpawPlugin()
                val kantarTracker = scope.get(KantarTracker::class, null, null) as KantarTracker
                // Constructor arguments are positional, so this order must match NrkExoPlayer's
                // parameters.
                NrkExoPlayer(
                    mutablePlayerFlow,
                    playerEventDispatcher,
                    coroutineScope,
                    playerSupplier,
                    readerStore,
                    featureFlags,
                    appHelper,
                    context,
                    plugin,
                    kantarTracker,
                )
            }
            2 -> LibraryKoinModule.provideLibraryComponent(scope, parameters)
            3 -> {
                val context: Context = scope.androidContext()
                // UserProfileStorageImpl wraps the dataStore that DataStoreHolder exposes on the context.
                val dataStore = with(DataStoreHolder) { context.userProfileDataStore }
                UserProfileStorageImpl(dataStore, scope.get(ProfileStore::class, null, null) as ProfileStore)
            }
            else -> {
                // Reached for every id other than 0–3.
                val avatarRepository = scope.get(AvatarRepository::class, null, null) as AvatarRepository
                AddChildProfileInfoViewModel(avatarRepository)
            }
        }
    }
}
