/*
 * Builds the object for a Koin definition, with kind, fixed at construction, choosing the class: 0
 * TelteRoViewModel, 1 SeriesRepository, 2 PlayerSettingsViewModel, 3 a lookup delegated to
 * LibraryKoinModule, and any other value ProgramPageRepository. Every dependency is fetched from
 * the scope Koin passes in when the definition runs. Nothing is cached here, so a factory binding
 * re-resolves them for each new instance. Only kind 3 uses the parameters passed with the lookup.
 */
package app.di

import android.content.res.Resources
import app.catalog.network.ProgramContextApi
import app.catalog.network.ProgramPageApi
import app.catalog.network.SeriesApi
import app.channels.SyncDependencies
import app.preferences2.DebugFlags
import app.preferences2.FeatureFlagProvider
import app.login4.LoginRepository
import app.teltero.TelteRoViewModel
import no.renrolor.innlogging.library.infrastructure.LibraryKoinModule
import app.player2.NrkPlayer
import app.player2.PlayerCommands
import app.player2.PlayerFlowProvider
import app.player2.PlayerSettingsViewModel
import playerlog.PlayerEventLogger
import app.region.ManifestPreferences
import series.progress.ProgramPageRepository
import app.progress.PlaybackProgressApi
import library.series.data.SeriesRepository
import app.profile.data.ProfileStore
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class KoinFactories(val kind: Int) : (Scope, ParametersHolder) -> Any? {
    override fun invoke(koinScope: Scope, p1: ParametersHolder): Any? {
        return when (kind) {
            // SyncDependencies must be bound in the same Koin setup, as AppLambda kind 0 does; an
            // unbound type makes get throw when the view model is created.
            0 -> TelteRoViewModel(
                koinScope.get(LoginRepository::class, null, null) as LoginRepository,
                koinScope.get(SyncDependencies::class, null, null) as SyncDependencies,
            )

            // The two nulls in each get are the qualifier and the parameters, so the default
            // unnamed binding of each type is used.
            1 -> SeriesRepository(
                koinScope.get(PlaybackProgressApi::class, null, null) as PlaybackProgressApi,
                koinScope.get(SeriesApi::class, null, null) as SeriesApi,
                koinScope.get(DebugFlags::class, null, null) as DebugFlags,
                koinScope.get(FeatureFlagProvider::class, null, null) as FeatureFlagProvider,
                koinScope.get(ProfileStore::class, null, null) as ProfileStore,
                koinScope.get(ProgramContextApi::class, null, null) as ProgramContextApi,
            )

            2 -> PlayerSettingsViewModel(
                koinScope.get(Resources::class, null, null) as Resources,
                koinScope.get(PlayerFlowProvider::class, null, null) as PlayerFlowProvider,
                koinScope.get(PlayerCommands::class, null, null) as PlayerCommands,
                koinScope.get(FeatureFlagProvider::class, null, null) as FeatureFlagProvider,
                koinScope.get(ManifestPreferences::class, null, null) as ManifestPreferences,
                koinScope.get(DebugFlags::class, null, null) as DebugFlags,
                koinScope.get(NrkPlayer::class, null, null) as NrkPlayer,
                koinScope.get(PlayerEventLogger::class, null, null) as PlayerEventLogger,
            )

            // Forwards p1 unchanged, so parameters given at the lookup site reach the library
            // code.
            3 -> LibraryKoinModule.provideDependency(koinScope, p1)

            else -> ProgramPageRepository(
                koinScope.get(PlaybackProgressApi::class, null, null) as PlaybackProgressApi,
                koinScope.get(ProgramPageApi::class, null, null) as ProgramPageApi,
            )
        }
    }
}
