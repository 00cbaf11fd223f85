/*
 * Puts four function bodies behind one invoke, chosen by index: doubling an Int, a no-op returning
 * Unit, registering dependency definitions into a Koin Module, and marking focus properties as
 * unfocusable. Callers get Any? back and must cast it. TopTvScreenKt.showTitle uses index 0 as its
 * slide-out offset, so a title 100 px tall moves 200 px. Each branch casts its argument to the
 * type it expects, so a mismatched index and argument throws ClassCastException.
 */
package app.series.tv

import android.content.res.Resources
import androidx.compose.ui.focus.FocusProperties
import appmodule.RepositoryDefinitions
import appmodule.ResourcesDefinitions
import appmodule.SettingsDefinitions
import navigation.NavigationRouter
import navigation.NavigationTracker
import navigation.Navigator
import navigationmodule.NavigationDefinitions
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import playback.PlaybackDefinitions
import playback.PlaybackSession
import repository.SeriesRepository
import service.SeriesService
import servicemodule.ServiceDefinitions
import settings.SettingsStore

/**
 * Several small lambdas sharing one class; [index] selects which body runs.
 */
class TvSeriesDetailViewModel_Factory(val index: Int) : (Any?) -> Any? {

    /**
     * indexPrimaryType and the instance factory constructors are internal Koin API, so the
     * module-registration branch needs this opt-in.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(value: Any?): Any? {
        // Index 3 and every value outside 0 to 2, negatives included, land in the else branch,
        // which sets canFocus to false on a FocusProperties argument.
        when (index) {
            // Doubles a full height, for example 150 px to 300 px.
            0 -> return (value as Int) * 2
            1 -> return Unit
            2 -> {
                // Registers the definitions of this module in the root scope.
                val module = value as Module
                // Each definition is bound to the root scope with a null extra qualifier, so it is
                // found by its primary type alone.
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                // SingleInstanceFactory paired with Kind.Singleton keeps one shared instance,
                // while FactoryInstanceFactory paired with Kind.Factory runs the definition again
                // on each resolution; every registration below uses one of these two pairings.
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(rootQualifier, SeriesService::class, null, ServiceDefinitions(1), Kind.Singleton),
                    ),
                )
                // Resources is a factory, so each injection calls ResourcesDefinitions(1) again.
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootQualifier, Resources::class, null, ResourcesDefinitions(1), Kind.Factory),
                    ),
                )
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(rootQualifier, SettingsStore::class, null, SettingsDefinitions(1), Kind.Singleton),
                    ),
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootQualifier, SeriesRepository::class, null, RepositoryDefinitions(1), Kind.Factory),
                    ),
                )
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(rootQualifier, PlaybackSession::class, null, PlaybackDefinitions(1), Kind.Singleton),
                    ),
                )
                // Navigator, NavigationTracker and NavigationRouter are all factories with
                // separate definition objects, so each is rebuilt every time it is resolved.
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            rootQualifier,
                            Navigator::class,
                            null,
                            NavigationDefinitions.NavigatorDefinition(),
                            Kind.Factory,
                        ),
                    ),
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            rootQualifier,
                            NavigationTracker::class,
                            null,
                            NavigationDefinitions.TrackerDefinition(),
                            Kind.Factory,
                        ),
                    ),
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            rootQualifier,
                            NavigationRouter::class,
                            null,
                            NavigationDefinitions.RouterDefinition(),
                            Kind.Factory,
                        ),
                    ),
                )
                return Unit
            }
            else -> {
                (value as FocusProperties).canFocus = false
                return Unit
            }
        }
    }
}
