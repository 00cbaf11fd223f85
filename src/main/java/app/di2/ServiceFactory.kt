/*
 * Koin definition bodies chosen by arity. Every branch casts the first argument to the Koin scope
 * and never reads the second.
 */
package app.di2

import Mc.BrokenRepositoryHolder
import app.common.AppHelper
import app.common.PreferenceStore
import app.notifications2.PushNotificationRepository
import app.preferences2.DebugFlagStorage
import app.region.NetworkPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import debugmenu.DebugMenuItemsFactory
import featureflags.FeatureFlagStore
import app.login4.LoginRepository
import app.profile.data.ProfileStore
import app.tordadex.TordaDexRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import playability.PlayabilityOverlayRepository
import playability.PlayabilityOverlayViewModel
import playability.PosterUiMapper

/**
 * Koin definition bodies for ModuleDefinitions. p1 is the Koin Scope; each scope.get throws if no
 * matching definition is loaded. Arity 0 builds the DebugMenuItemsFactory (the settings items, over
 * the application context, as installDebugMenueModule does), arity 1 the BrokenRepositoryHolder,
 * any other arity (ModuleDefinitions uses 5) the PlayabilityOverlayViewModel.
 */
class ServiceFactory(val arity: Int) : (Any?, Any?) -> Any?
{
    override fun invoke(p1: Any?, p2: Any?): Any?
    {
        // Any number other than 0 or 1 builds the overlay view model.
        when (this.arity)
        {
            0 ->
            {
                val receiver: Scope = p1 as Scope
                // Passes the application context rather than whatever context the scope holds,
                // together with the eight settings dependencies looked up in the scope.
                return DebugMenuItemsFactory(receiver.androidContext().applicationContext, receiver.get(PreferenceStore::class, null, null), receiver.get(NetworkPreferences::class, null, null), receiver.get(FirebaseRemoteConfig::class, null, null), receiver.get(FeatureFlagStore::class, null, null), receiver.get(DebugFlagStorage::class, null, null), receiver.get(TordaDexRepository::class, null, null), receiver.get(AppHelper::class, null, null), receiver.get(PushNotificationRepository::class, null, null))
            }

            1 ->
            {
                val receiver: Scope = p1 as Scope
                // The holder wraps only the TordaDex repository from the scope.
                return BrokenRepositoryHolder(receiver.get(TordaDexRepository::class, null, null))
            }

            else ->
            {
                val receiver: Scope = p1 as Scope
                // Unlike MapperFactory's portable overlay view model, which takes a
                // LoginNavigator, this one takes AppHelper and LoginRepository as well as the
                // overlay repository, poster mapper and profile store.
                return PlayabilityOverlayViewModel(receiver.get(PlayabilityOverlayRepository::class, null, null), receiver.get(PosterUiMapper::class, null, null), receiver.get(AppHelper::class, null, null), receiver.get(LoginRepository::class, null, null), receiver.get(ProfileStore::class, null, null))
            }
        }
    }

}
