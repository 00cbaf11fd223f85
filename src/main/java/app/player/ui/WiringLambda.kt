/*
 * Dispatches one Function1 call by variant, either to small UI callbacks or to the registration of
 * profile, login, avatar and settings definitions in a Koin module. Branches 0 to 4 handle a
 * graphics layer, an image painter state, a deep-link argument check, a modifier-local read and a
 * swipe value; every other variant fills the module. p1 and captured are untyped and are cast per
 * branch, so a mismatch between variant and captured throws ClassCastException. The module branch
 * uses captured as the application CoroutineScope, which LoginSession and ProfilePickerController
 * both receive.
 */
package app.player.ui

import graphics.AddChildProfileInfoViewModel
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.modifier.ModifierLocalReadScope
import androidx.navigation.NavDeepLink
import app.di2.EeaIntroDefinitions
import app.di2.LogoutDefinitions
import app.di5.KoinFactoryDefinition as ProfileRepositoryDefinitions
import app.di2.ProfileSettingsStorageDefinitions
import app.di2.ModuleDefinition
import app.login4.LoginRepository
import app.di2.ToastDefinitions
import app.navigation.EditProfileViewModel
import app.navigation.callbacks.SingleUserProfilePickerViewModel
import feature.login.profile.UserProfilesErrorFlowProvider as UserProfilesRepository
import app.onboarding.ui.UserProfilesViewModel
import app.profile.data.ProfileDataSource
import app.profile.data.ProfileStore
import app.qrcode.AcceptQrLoginResourceMapper
import app.qrcode.AcceptQrLoginViewModel
import app.theme.ThemeAgeProvider
import app.ui.avatar.AvatarRepository
import app.ui.avatar.AvatarService
import app.ui.avatar.AvatarStorage
import app.ui.modifiers.requestLocal
import kotlinx.coroutines.CoroutineScope
import app.search.FeatureDefinitions
import app.search.KoinDefinitionsA
import koinmodules2.DefinitionLambdas
import koinmodules2.InjectionLambdas
import velvibex.storage.CacheSetup
import velvibex.storage.ConnectionSetup
import velvibex.storage.LoginDefinitions
import velvibex.storage.PagesServiceFactories
import torvazo.TorvaZoApi as AvatarCache
import app.search.PlayerDefinitions as AvatarCacheDefinitions
import avatardi.ProfileSettingsDataSourceDefinitions
import app.di2.Factories
import avatarpicker.AvatarPickerViewModel
import torvazo.TorvaZoViewModel
import coil.compose.AsyncImagePainter
import coil.request.NullRequestDataException
import devicecode.DeviceCodeViewModel
import we.EeaIntroViewModel
import app.profile.data.ProfileStore as SelrilixProfileSource
import app.login3.AlphaModifierKt as LoginSession
import app.login3.ProfileProgressInit as LoginSessionDefinition
import logindi.QrResourceDefinitions
import logindi.TokenStorageDefinitions
import logoutprofile.LogoutProfileViewModel
import no.renrolor.tv.library.login.profilesettings.ProfileSettingsRepository
import no.renrolor.tv.library.login.profilesettings.ProfileSettingsStorage
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import pickerdi.ProfilePickerDefinitions
import pickerdi.ProfileSettingsRepositoryDefinitions
import app.profile.data.ProfileStore as ActiveProfileProvider
import app.profile.data.LoginNavigator
import app.profile.data.ProfileService
import profiledi.DeviceCodeDefinitions
import profilepicker.ProfilePickerController
import profilepicker.ProfilePickerViewModel
import profilesettings.ProfileSettingsCache
import profilesettings.ProfileSettingsDataSource
import profilesettings.ProfileSettingsService
import qrlogindi.QrLoginDefinitions
import settingsdi.TorvaZoDefinitions
import settingsdi.ProfileSettingsCacheDefinitions
import toast.ToastStateFlows
import app.token.TokenStorage
import androidx.compose.runtime.MutableState

/**
 * variant picks the branch; captured holds whatever that branch needs and is read afresh on every
 * call.
 */
class WiringLambda(
    @JvmField val variant: Int,
    @JvmField val captured: Any?,
) : Function1<Any?, Any?> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> {
                val graphicsLayer = p1 as GraphicsLayerScope
                // Works like OverlayAlphaLambda: on every call it copies the current float of
                // contentAlpha into the layer's alpha.
                graphicsLayer.alpha = (captured as TrailerTransitionState).contentAlpha.floatValue
                Unit
            }
            1 -> {
                val state = p1 as AsyncImagePainter.State
                // Only a Loading state with a non-null captured Painter is changed, copied with
                // that painter so the placeholder shows while loading; Error and every other state
                // are returned as they are.
                when (state) {
                    is AsyncImagePainter.State.Loading -> {
                        val placeholder = captured as Painter?
                        if (placeholder != null) state.copy(painter = placeholder) else state
                    }
                    is AsyncImagePainter.State.Error -> {
                        val isNullRequest = state.result.throwable is NullRequestDataException
                        state
                    }
                    else -> state
                }
            }
            2 -> {
                // Returns true when key is not one of the deep link's argument names, so with
                // arguments [id], "page" gives true and "id" gives false.
                val key = p1 as String
                @Suppress("INVISIBLE_REFERENCE")
                (captured as NavDeepLink).argumentsNames.contains(key).not()
            }
            3 -> {
                val local = p1 as ModifierLocalReadScope
                // Reads the current value of requestLocal in this modifier-local scope and stores
                // it, possibly null, in the captured state, replacing any earlier callback.
                val callback = with(local) { requestLocal.current } as ((Any?) -> Unit)?
                captured as MutableState<((Any?) -> Unit)?>
                captured.value = callback
                Unit
            }
            4 -> {
                // SwipeToDismissBoxValue has Settled plus the two swipe directions, so both
                // directions take the dismiss path.
                val value = p1 as SwipeToDismissBoxValue
                // A swipe away from Settled dismisses the snackbar shown at that moment, if there
                // is one, and returns true; Settled returns false and dismisses nothing.
                if (value != SwipeToDismissBoxValue.Settled) {
                    (captured as SnackbarHostState).currentSnackbarData?.dismiss()
                    true
                } else {
                    false
                }
            }
            else -> {
                val module = p1 as Module
                // Every view model here is a Factory, built anew on each lookup, and so are
                // AcceptQrLoginResourceMapper, ProfileDataSource and ProfilePickerController; all
                // the other definitions are Singletons whose one instance is cached after it is
                // first created.
                val rootScope = named("_root_")
                // Definitions are either companion function references or small definition
                // objects; in both cases Koin calls them with the scope and the parameters at
                // lookup time.
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, UserProfilesViewModel::class, null, PagesServiceFactories.Companion::getUserProfileViewModel, Kind.Factory)))
                // UserProfilesRepository is a Singleton: it is created on its first lookup, and
                // every later lookup returns that same instance.
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, UserProfilesRepository::class, null, ProfileRepositoryDefinitions(6), Kind.Singleton)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, EditProfileViewModel::class, null, LoginDefinitions(5), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, AddChildProfileInfoViewModel::class, null, InjectionLambdas(4), Kind.Factory)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, ThemeAgeProvider::class, null, ModuleDefinition(6), Kind.Singleton)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, DeviceCodeViewModel::class, null, DeviceCodeDefinitions(7), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, AvatarPickerViewModel::class, null, ConnectionSetup.Companion::getAvatarPickerViewModel, Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, AcceptQrLoginViewModel::class, null, QrLoginDefinitions(3), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, AcceptQrLoginResourceMapper::class, null, QrResourceDefinitions(5), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, SingleUserProfilePickerViewModel::class, null, CacheSetup(7), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, ProfileDataSource::class, null, InjectionLambdas(3), Kind.Factory)))
                // Created at start: registered and also queued as eager instances.
                val loginNavigatorFactory = SingleInstanceFactory(BeanDefinition(rootScope, LoginNavigator::class, null, ModuleDefinition(5), Kind.Singleton))
                module.indexPrimaryType(loginNavigatorFactory)
                // Eager instances are built when the module is loaded into Koin, so a failure in
                // LoginNavigator's definition shows up at startup instead of at first use.
                module.eagerInstances.add(loginNavigatorFactory)
                // applicationScope goes to two definitions below, LoginSession and
                // ProfilePickerController, so both work with this one scope.
                val applicationScope = captured as CoroutineScope
                // LoginSession is built with the captured application scope and is eager like
                // LoginNavigator, so both exist once the module loads, before the first lookup.
                val loginSessionFactory = SingleInstanceFactory(BeanDefinition(rootScope, LoginSession::class, null, LoginSessionDefinition(applicationScope), Kind.Singleton))
                module.indexPrimaryType(loginSessionFactory)
                module.eagerInstances.add(loginSessionFactory)
                // The avatar service, storage, repository and cache are all Singletons, so every
                // consumer shares one instance of each.
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, AvatarService::class, null, FeatureDefinitions(5), Kind.Singleton)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, AvatarStorage::class, null, KoinDefinitionsA(7), Kind.Singleton)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, AvatarRepository::class, null, DefinitionLambdas(4, 0.toByte()), Kind.Singleton)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, AvatarCache::class, null, AvatarCacheDefinitions(5), Kind.Singleton)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, ProfileSettingsService::class, null, Factories(7), Kind.Singleton)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, ProfileSettingsDataSource::class, null, ProfileSettingsDataSourceDefinitions(7), Kind.Singleton)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, ProfileSettingsCache::class, null, ProfileSettingsCacheDefinitions(4, 0.toByte()), Kind.Singleton)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, TorvaZoViewModel::class, null, TorvaZoDefinitions(4), Kind.Factory)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, ToastStateFlows::class, null, ToastDefinitions(7), Kind.Singleton)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, ProfileSettingsStorage::class, null, ProfileSettingsStorageDefinitions(7), Kind.Singleton)))
                // The factory is kept in a local so that the binds call below works on this exact
                // factory.
                val settingsRepositoryFactory = SingleInstanceFactory(BeanDefinition(rootScope, ProfileSettingsRepository::class, null, ProfileSettingsRepositoryDefinitions(7), Kind.Singleton))
                // It is indexed under its primary type first; binds then adds the mapping for
                // ProfileService.
                module.indexPrimaryType(settingsRepositoryFactory)
                // binds adds ProfileService as a secondary type. Asking for either type then
                // returns the same singleton.
                KoinDefinition(module, settingsRepositoryFactory) binds arrayOf(ProfileService::class)
                // The remaining view models and ProfilePickerController are Factories, so each
                // lookup gets a fresh instance.
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, LogoutProfileViewModel::class, null, LogoutDefinitions(5), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, ProfilePickerViewModel::class, null, ProfilePickerDefinitions(7), Kind.Factory)))
                // Each new ProfilePickerController comes from a definition that holds the same
                // captured applicationScope.
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, ProfilePickerController::class, null, TrailerCallback(1, applicationScope), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, EeaIntroViewModel::class, null, EeaIntroDefinitions(4), Kind.Factory)))
                // ProfileStore and LoginNavigator both pass ModuleDefinition(5) as their
                // definition, but each has its own SingleInstanceFactory, so Koin caches the two
                // separately.
                val profileStoreFactory = SingleInstanceFactory(BeanDefinition(rootScope, ProfileStore::class, null, ModuleDefinition(5), Kind.Singleton))
                module.indexPrimaryType(profileStoreFactory)
                // One ProfileStore singleton serves four lookup types. LoginRepository,
                // ActiveProfileProvider and SelrilixProfileSource all return the instance that
                // ProfileStore returns.
                KoinDefinition(module, profileStoreFactory) binds arrayOf(LoginRepository::class, ActiveProfileProvider::class, SelrilixProfileSource::class)
                // TokenStorage is the last Singleton; the branch returns Unit once every
                // definition is indexed.
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, TokenStorage::class, null, TokenStorageDefinitions(3), Kind.Singleton)))
                Unit
            }
        }
    }
}
