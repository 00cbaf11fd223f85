/*
 * Runs one of four behaviours picked by kind, with captured holding what that behaviour needs.
 * Kind 0 fills a Koin module. It adds factory bindings from the ChannelDefinitions, ApiDefinitions
 * and FactoryDefinitions builders, and a singleton TelteRoSyncHelper made by
 * ProfilesServiceFactory around the captured scope. It also passes the KoinFactories
 * TelteRoViewModel definition to TransportHelper. Kind 1 tags a tracking event with the search
 * query, kind 2 places a Placeable, and every other kind returns an effect disposer. p1 and
 * captured are cast per kind, so a mismatch throws ClassCastException.
 */
package app.di

import app.channels.ChannelsRepository
import app.channels.TelteRoSyncHelper
import app.channels.SyncDependencies
import app.epg.ui.ChildLivePageViewModel
import com.snowplowanalytics.snowplow.event.SelfDescribing
import app.configscreen.TransportHelper
import effects.EffectHandles
import effects.EffectSubscription
import channelselector.ChannelSelectorViewModel
import channelselector.LiveChannelItemsMapper
import app.mycontent.favorites.ApiDefinitions
import app.mycontent.favorites.FactoryDefinitions
import app.teltero.TelteRoViewModel
import app.profile.data.ProfileStore
import app.search.SearchViewModelBase
import tracking.addContentEntity
import androidx.compose.ui.layout.Placeable
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.qualifier.named

/**
 * The kind never changes after construction, so one instance always runs the same branch. captured
 * must be a CoroutineScope for kind 0, a SearchViewModelBase for kind 1, a Placeable for kind 2
 * and an EffectSubscription otherwise.
 */
class AppLambda(val kind: Int, val captured: Any?) : (Any?) -> Any? {
    @OptIn(KoinInternalApi::class)
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Registers the view models, repositories and mappers in the Koin module
                val module = p1 as org.koin.core.module.Module
                val childLiveDefinition = ChannelDefinitions(0)
                // Each definition's Kind must agree with its instance factory: Kind.Factory goes
                // with FactoryInstanceFactory, which builds a new object on every lookup.
                val factoryKind = Kind.Factory
                // Passed as the scope qualifier of every definition below, which places them in
                // the root scope; the binding qualifier stays null, so each type gets one unnamed
                // binding.
                val rootQualifier = named("_root_")
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootQualifier, ChildLivePageViewModel::class, null, childLiveDefinition, factoryKind)
                    )
                )
                val selectorDefinition = ChannelDefinitions(1)
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootQualifier, ChannelSelectorViewModel::class, null, selectorDefinition, factoryKind)
                    )
                )
                val channelsDefinition = ChannelDefinitions(2)
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootQualifier, ChannelsRepository::class, null, channelsDefinition, factoryKind)
                    )
                )
                val mapperDefinition = ApiDefinitions(1)
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootQualifier, LiveChannelItemsMapper::class, null, mapperDefinition, factoryKind)
                    )
                )
                // Only kind 0 expects captured to be the app CoroutineScope; any other type fails
                // here with a ClassCastException.
                val appScope = captured as kotlinx.coroutines.CoroutineScope
                val syncHelperDefinition = ProfilesServiceFactory(appScope)
                // Kind.Singleton with SingleInstanceFactory keeps one TelteRoSyncHelper per Koin
                // container, built on first lookup and holding the captured scope.
                val singletonKind = Kind.Singleton
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(rootQualifier, TelteRoSyncHelper::class, null, syncHelperDefinition, singletonKind)
                    )
                )
                // KoinFactories kind 0 resolves SyncDependencies only when a TelteRoViewModel is
                // created, so registering it before or after that definition makes no difference.
                val syncDefinition = FactoryDefinitions(1)
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootQualifier, SyncDependencies::class, null, syncDefinition, factoryKind)
                    )
                )
                // The news region view model goes through the view model registration path instead
                // of a plain module.indexPrimaryType call.
                val viewModelDefinition = KoinFactories(0)
                TransportHelper.registerTransport(
                    BeanDefinition(rootQualifier, TelteRoViewModel::class, null, viewModelDefinition, factoryKind),
                    module
                )
                Unit
            }

            1 -> {
                // Attaches the current search query to the tracked event
                val event = p1 as SelfDescribing
                // The flow's value must be a non-null String. An empty query leaves the event
                // untouched, while any other text, even whitespace, is attached; the same event is
                // returned either way.
                val query = (captured as SearchViewModelBase).searchQueryFlow.value as String
                if (query.isNotEmpty()) {
                    event.addContentEntity(query, null)
                }
                event
            }

            2 -> {
                // Places the captured placeable at the origin
                with(p1 as Placeable.PlacementScope) { (captured as Placeable).place(0, 0) }
                Unit
            }

            else -> {
                // Any kind other than 0, 1 or 2 ends here, ignores p1 and returns a new disposer
                // wrapping the captured subscription.
                EffectHandles.Disposer(captured as EffectSubscription)
            }
        }
    }
}
