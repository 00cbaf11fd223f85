package app.di2

import android.content.SharedPreferences
import app.common.PreferenceStore
import app.profile.data.LoginNavigator
import app.profile.data.ProfileStore
import app.tordadex.BrokenStorage
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import playability.PlayabilityOverlayRepository
import playability.PlayabilityOverlayViewModelComposeNavigationPortable
import playability.PosterUiMapper

/**
 * Koin definition bodies for ModuleDefinitions. p1 is the Koin Scope. Arity 0 builds the
 * PreferenceStore (the settings storage), arity 1 the BrokenStorage over the default shared
 * preferences, any other arity (ModuleDefinitions uses 3) the TV playability overlay view model.
 */
class MapperFactory(val arity: Int) : (Any?, Any?) -> Any?
{
    override fun invoke(p1: Any?, p2: Any?): Any?
    {
        when (this.arity)
        {
            0 ->
            {
                val receiver: Scope = p1 as Scope
                return PreferenceStore(receiver.androidContext(), receiver.get(SharedPreferences::class, null, null))
            }

            1 ->
            {
                val receiver: Scope = p1 as Scope
                return BrokenStorage(receiver.get(SharedPreferences::class, null, null))
            }

            else ->
            {
                val receiver: Scope = p1 as Scope
                return PlayabilityOverlayViewModelComposeNavigationPortable(receiver.get(PlayabilityOverlayRepository::class, null, null), receiver.get(PosterUiMapper::class, null, null), receiver.get(LoginNavigator::class, null, null), receiver.get(ProfileStore::class, null, null))
            }
        }
    }

}
