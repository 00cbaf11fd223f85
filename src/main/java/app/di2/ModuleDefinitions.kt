/*
 * Fills Koin modules with definitions. Each branch of invoke takes a Module and registers beans on
 * the root scope, pairing a type with a builder from Definitions, Factories or the other
 * arity-keyed builder classes. Kind.Factory beans go into a FactoryInstanceFactory and give a new
 * object on every get. Kind.Singleton beans go into a SingleInstanceFactory and give one object
 * per Koin instance. Builders run only when a type is requested, so the order of registration here
 * does not set dependency order. Branch 2 is unrelated and turns a Float into a height Modifier.
 */
package app.di2

import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import article.ArticleFactory
import article.ArticleSetup
import Mc.BrokenRepositoryHolder
import app.tordadex.TordaDexRepository
import app.tordadex.BrokenProxyApi
import app.tordadex.BrokenStorage
import com.squareup.moshi.Moshi
import config.AppConfig
import debugflags.ui.DebugFlagsViewModel
import app.preferences2.FeatureFlagProvider
import app.environment.EnvironmentConfig
import featureflags.FeatureFlagStore
import app.ui.featureflags.FeatureFlagViewModel
import app.http.HttpClientFactory
import no.renrolor.innlogging.library.logging.LoginEventLogger
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import playability.PlayabilityOverlayRepository
import playability.PlayabilityOverlayViewModel
import playability.PlayabilityOverlayViewModelComposeNavigation
import playability.PlayabilityOverlayViewModelComposeNavigationPortable
import playability.PosterUiMapper
import app.preferences.SettingsViewModel as PreferencesSettingsViewModel
import app.listpref.SettingsFragment
import app.common.PreferenceStore
import debugmenu.DebugMenuItemsFactory
import debugmenu.SharedPreferencesHolder
import app.analytics.login.ProfileTracker
import app.listpref.SettingsViewModel
import app.configscreen.TransportHelper

/**
 * The opt-in covers Koin calls marked KoinInternalApi that are used below to register beans
 * directly instead of through the module DSL.
 */
@OptIn(KoinInternalApi::class)
class ModuleDefinitions(val arity: Int) : (Any?) -> Any?
{
    override fun invoke(p1: Any?): Any?
    {
        when (this.arity)
        {
            0 ->
            {
                val module: Module = p1 as Module
                val settingsViewModelDefinition = Factories(0)
                val factoryKind: Kind = Kind.Factory
                // named("_root_") is the qualifier Koin gives its root scope, so every bean here
                // belongs to the root scope rather than to a custom scope.
                val rootScope = named("_root_")
                // The arguments are the scope qualifier, the primary type, no qualifier of its
                // own, the builder and the kind. Here Factories(0) becomes the creation code for
                // SettingsViewModel.
                val settingsViewModelBean = BeanDefinition(rootScope, SettingsViewModel::class, null, settingsViewModelDefinition, factoryKind)
                // indexPrimaryType files the instance factory under the type with no qualifier,
                // which is the key that get(SettingsViewModel::class, null, null) looks up.
                module.indexPrimaryType(FactoryInstanceFactory(settingsViewModelBean))
                val settingsHelperDefinition = ServiceFactory(0)
                val settingsHelperBean = BeanDefinition(rootScope, DebugMenuItemsFactory::class, null, settingsHelperDefinition, factoryKind)
                module.indexPrimaryType(FactoryInstanceFactory(settingsHelperBean))
                val settingsFragmentDefinition = ArticleFactory(1)
                val settingsFragmentBean = BeanDefinition(rootScope, SettingsFragment::class, null, settingsFragmentDefinition, factoryKind)
                module.indexPrimaryType(FactoryInstanceFactory(settingsFragmentBean))
                // MapperFactory(0) builds PreferenceStore, which Definitions(1) needs for
                // EnvironmentConfig.
                val resourceMapperDefinition = MapperFactory(0)
                val singletonKind: Kind = Kind.Singleton
                // Every get returns the same PreferenceStore.
                val resourceMapperBean = BeanDefinition(rootScope, PreferenceStore::class, null, resourceMapperDefinition, singletonKind)
                module.indexPrimaryType(SingleInstanceFactory(resourceMapperBean))
                val preferencesViewModelDefinition = ArticleSetup(1)
                val preferencesViewModelBean = BeanDefinition(rootScope, PreferencesSettingsViewModel::class, null, preferencesViewModelDefinition, factoryKind)
                module.indexPrimaryType(FactoryInstanceFactory(preferencesViewModelBean))
                val sharedPreferencesDefinition = PreferencesFactory(0)
                val sharedPreferencesBean = BeanDefinition(rootScope, SharedPreferencesHolder::class, null, sharedPreferencesDefinition, singletonKind)
                module.indexPrimaryType(SingleInstanceFactory(sharedPreferencesBean))
                val appConfigDefinition = AppConfigFactory(0)
                val appConfigBean = BeanDefinition(rootScope, AppConfig::class, null, appConfigDefinition, singletonKind)
                module.indexPrimaryType(SingleInstanceFactory(appConfigBean))
                val featureFlagStoreDefinition = FeatureFlagStoreFactory(0)
                val featureFlagStoreBean = BeanDefinition(rootScope, FeatureFlagStore::class, null, featureFlagStoreDefinition, singletonKind)
                // The instance factory is kept in a variable so that the binds call below attaches
                // to this exact object.
                val featureFlagStoreFactory = SingleInstanceFactory(featureFlagStoreBean)
                module.indexPrimaryType(featureFlagStoreFactory)
                // Adds FeatureFlagProvider as a secondary type on the same singleton factory. Asking
                // for FeatureFlagStore or FeatureFlagProvider returns one shared object, not two.
                KoinDefinition(module, featureFlagStoreFactory).binds(arrayOf(FeatureFlagProvider::class))
                val featureFlagViewModelDefinition = ModuleDefinition(0)
                val featureFlagViewModelBean = BeanDefinition(rootScope, FeatureFlagViewModel::class, null, featureFlagViewModelDefinition, factoryKind)
                module.indexPrimaryType(FactoryInstanceFactory(featureFlagViewModelBean))
                val debugFlagsViewModelDefinition = Definitions(0)
                val debugFlagsViewModelBean = BeanDefinition(rootScope, DebugFlagsViewModel::class, null, debugFlagsViewModelDefinition, factoryKind)
                // DebugFlagsViewModel is not indexed here. Its bean goes to
                // TransportHelper.registerTransport together with the module, and that method
                // decides how it is added.
                TransportHelper.registerTransport(debugFlagsViewModelBean, module)
                return Unit
            }
            
            1 ->
            {
                val module: Module = p1 as Module
                val environmentConfigDefinition = Definitions(1)
                val singletonKind: Kind = Kind.Singleton
                val rootScope = named("_root_")
                // As a singleton, EnvironmentConfig reads PreferenceStore once. Users such as
                // SearchApi and ProfileSettingsService then get that same instance.
                val environmentConfigBean = BeanDefinition(rootScope, EnvironmentConfig::class, null, environmentConfigDefinition, singletonKind)
                module.indexPrimaryType(SingleInstanceFactory(environmentConfigBean))
                val httpClientFactoryDefinition = Factories(1)
                // HttpClientFactory needs BrokenRepositoryHolder, which is defined only below.
                // This still works because Koin resolves it at first get, after the whole module
                // is loaded.
                val httpClientFactoryBean = BeanDefinition(rootScope, HttpClientFactory::class, null, httpClientFactoryDefinition, singletonKind)
                module.indexPrimaryType(SingleInstanceFactory(httpClientFactoryBean))
                val brokenRepositoryHolderDefinition = ServiceFactory(1)
                val brokenRepositoryHolderBean = BeanDefinition(rootScope, BrokenRepositoryHolder::class, null, brokenRepositoryHolderDefinition, singletonKind)
                module.indexPrimaryType(SingleInstanceFactory(brokenRepositoryHolderBean))
                val tordaDexRepositoryDefinition = ArticleFactory(2)
                val tordaDexRepositoryBean = BeanDefinition(rootScope, TordaDexRepository::class, null, tordaDexRepositoryDefinition, singletonKind)
                module.indexPrimaryType(SingleInstanceFactory(tordaDexRepositoryBean))
                val brokenStorageDefinition = MapperFactory(1)
                val brokenStorageBean = BeanDefinition(rootScope, BrokenStorage::class, null, brokenStorageDefinition, singletonKind)
                module.indexPrimaryType(SingleInstanceFactory(brokenStorageBean))
                val brokenProxyApiDefinition = ArticleSetup(2)
                val brokenProxyApiBean = BeanDefinition(rootScope, BrokenProxyApi::class, null, brokenProxyApiDefinition, singletonKind)
                module.indexPrimaryType(SingleInstanceFactory(brokenProxyApiBean))
                val moshiDefinition = PreferencesFactory(1)
                // This Moshi singleton is built by PreferencesFactory(1). The
                // ProfileSettingsService branch in Factories builds a separate Moshi instead.
                val moshiBean = BeanDefinition(rootScope, Moshi::class, null, moshiDefinition, singletonKind)
                module.indexPrimaryType(SingleInstanceFactory(moshiBean))
                return Unit
            }
            
            2 ->
                return Modifier.height((p1 as Float).dp)
            3 ->
            {
                val module: Module = p1 as Module
                val posterUiMapperDefinition = Definitions(3)
                val factoryKind: Kind = Kind.Factory
                val rootScope = named("_root_")
                // Every bean in this branch is Kind.Factory, so each get of the mapper, repository
                // or view models returns a new object that no other caller shares.
                val posterUiMapperBean = BeanDefinition(rootScope, PosterUiMapper::class, null, posterUiMapperDefinition, factoryKind)
                module.indexPrimaryType(FactoryInstanceFactory(posterUiMapperBean))
                val overlayRepositoryDefinition = Factories(4)
                val overlayRepositoryBean = BeanDefinition(rootScope, PlayabilityOverlayRepository::class, null, overlayRepositoryDefinition, factoryKind)
                module.indexPrimaryType(FactoryInstanceFactory(overlayRepositoryBean))
                val overlayViewModelDefinition = ServiceFactory(5)
                val overlayViewModelBean = BeanDefinition(rootScope, PlayabilityOverlayViewModel::class, null, overlayViewModelDefinition, factoryKind)
                module.indexPrimaryType(FactoryInstanceFactory(overlayViewModelBean))
                val composeNavigationDefinition = ArticleFactory(5)
                val composeNavigationBean = BeanDefinition(rootScope, PlayabilityOverlayViewModelComposeNavigation::class, null, composeNavigationDefinition, factoryKind)
                module.indexPrimaryType(FactoryInstanceFactory(composeNavigationBean))
                val composeNavigationPortableDefinition = MapperFactory(3)
                val composeNavigationPortableBean = BeanDefinition(rootScope, PlayabilityOverlayViewModelComposeNavigationPortable::class, null, composeNavigationPortableDefinition, factoryKind)
                // As in branch 0, the last bean goes to TransportHelper instead of
                // indexPrimaryType.
                TransportHelper.registerTransport(composeNavigationPortableBean, module)
                return Unit
            }
            
            else ->
            {
                val module: Module = p1 as Module
                // Definitions(7) reaches that class's else branch and builds
                // FirebaseLoginEventLogger. It is registered under LoginEventLogger, so requests
                // for that type get it.
                val loginEventLoggerDefinition = Definitions(7)
                val singletonKind: Kind = Kind.Singleton
                val rootScope = named("_root_")
                val loginEventLoggerBean = BeanDefinition(rootScope, LoginEventLogger::class, null, loginEventLoggerDefinition, singletonKind)
                module.indexPrimaryType(SingleInstanceFactory(loginEventLoggerBean))
                // Factories(8) reaches the else branch of Factories for ProfileTracker.
                // ProfileTracker needs SnowplowTracker and ProfileStore, which none of these
                // branches defines.
                val profileTrackerDefinition = Factories(8)
                val factoryKind: Kind = Kind.Factory
                val profileTrackerBean = BeanDefinition(rootScope, ProfileTracker::class, null, profileTrackerDefinition, factoryKind)
                // The ProfileTracker bean also goes through registerTransport rather than being
                // indexed here.
                TransportHelper.registerTransport(profileTrackerBean, module)
                return Unit
            }
            
        }
    }

}
