package article

import app.listpref.SettingsFragment
import app.profile.data.LoginNavigator
import app.profile.data.ProfileStore
import app.tordadex.BrokenProxyApi
import app.tordadex.BrokenStorage
import app.tordadex.TordaDexRepository
import org.koin.core.scope.Scope
import playability.PlayabilityOverlayRepository
import playability.PlayabilityOverlayViewModelComposeNavigation
import playability.PosterUiMapper

/**
 * Koin definition bodies for ModuleDefinitions. p1 is the Koin Scope. Arity 1 builds the settings
 * fragment, arity 2 the TordaDexRepository, any other arity (ModuleDefinitions uses 5) the portable
 * playability overlay view model.
 */
class ArticleFactory(val arity: Int) : (Any?, Any?) -> Any?
{
    override fun invoke(p1: Any?, p2: Any?): Any?
    {
        when (this.arity)
        {
            // The fragment takes its view model and services from Koin itself.
            1 -> return SettingsFragment()
            2 ->
            {
                val receiver: Scope = p1 as Scope
                return TordaDexRepository(receiver.get(BrokenStorage::class, null, null), receiver.get(BrokenProxyApi::class, null, null))
            }

            else ->
            {
                val receiver: Scope = p1 as Scope
                return PlayabilityOverlayViewModelComposeNavigation(receiver.get(PlayabilityOverlayRepository::class, null, null), receiver.get(PosterUiMapper::class, null, null), receiver.get(LoginNavigator::class, null, null), receiver.get(ProfileStore::class, null, null))
            }
        }
    }

}
