/*
 * Holds the construction code for many Koin definitions. Each Factories instance is fixed to one
 * arity, and invoke builds that branch's object. Every dependency is taken from the Scope passed
 * as p1 through unqualified get calls, which throw when the type has no definition.
 * ModuleDefinitions registers Factories(0), (1), (4) and (8) as beans, so those branches run
 * whenever Koin creates the matching bean. Branch 2 is not a definition but a fold step over
 * coroutine context elements.
 */
package app.di2

import app.analytics.login.ProfileTracker
import android.content.Context
import no.renrolor.tv.R
import recentsearch.SearchApi
import Mc.BrokenRepositoryHolder
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.preferences2.DebugFlags
import app.environment.EnvironmentConfig
import kotlinx.coroutines.ThreadContextElement
import linkpulse.LinkpulseApi
import linkpulse.LinkpulseStorage
import linkpulse.LinkpulseViewModel
import app.login4.LoginRepository
import app.metadata.MetadataApi
import app.http.HttpClientFactory
import app.region.NetworkPreferences
import no.renrolor.innlogging.library.addLogin
import no.renrolor.innlogging.library.infrastructure.LibraryKoinModule
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import playability.PlayabilityOverlayRepository
import debugmenu.DebugMenuItemsFactory
import app.profile.data.ProfileDataSource
import app.profile.data.ProfileStore
import profilesettings.ProfileSettingsService
import app.notifications2.PushNotificationRepository
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import app.listpref.SettingsViewModel
import app.common.PreferenceStore
import app.analytics.SnowplowTracker

class Factories(val arity: Int) : (Any?, Any?) -> Any?
{
    override fun invoke(p1: Any?, p2: Any?): Any?
    {
        when (this.arity)
        {
            0 ->
            {
                val receiver: Scope = p1 as Scope
                // The seven dependencies are resolved in argument order. Each one must have a
                // definition in a loaded module by the time this runs, because Koin resolves them
                // when the object is created, not when it is registered.
                return SettingsViewModel(receiver.get(DebugMenuItemsFactory::class, null, null), receiver.get(NetworkPreferences::class, null, null), receiver.get(LoginRepository::class, null, null), receiver.get(PreferenceStore::class, null, null), receiver.get(ProfileDataSource::class, null, null), receiver.get(PushNotificationRepository::class, null, null), receiver.get(SnowplowTracker::class, null, null))
            }
            
            1 ->
            {
                val receiver: Scope = p1 as Scope
                val context: Context = receiver.androidContext()
                // ModuleDefinitions registers this builder as a singleton, so the holder and flags
                // are read once per Koin instance and then stay fixed inside that
                // HttpClientFactory.
                val brokenRepositoryHolder: BrokenRepositoryHolder = receiver.get(BrokenRepositoryHolder::class, null, null)
                val debugFlags: DebugFlags = receiver.get(DebugFlags::class, null, null)
                return HttpClientFactory(context, debugFlags, brokenRepositoryHolder)
            }
            
            2 ->
            {
                // Finds the first thread context element of a coroutine context
                var found: ThreadContextElement<*>? = p1 as ThreadContextElement<*>?
                if (found == null)
                    found = if (p2 is ThreadContextElement<*>) p2 else null
                return found
            }
            
            3 ->
            {
                val receiver: Scope = p1 as Scope
                return SearchApi.SearchApiFactory.create(receiver.get(HttpClientFactory::class, null, null), receiver.get(EnvironmentConfig::class, null, null))
            }
            
            4 ->
            {
                val receiver: Scope = p1 as Scope
                // ModuleDefinitions registers this branch as a factory, so each get builds a new
                // repository around the shared dependencies.
                return PlayabilityOverlayRepository(receiver.get(MetadataApi::class, null, null), receiver.get(ProfileStore::class, null, null))
            }
            
            // p2 carries any parameters given to get and is handed through as is.
            5 -> return LibraryKoinModule.resolveDefinition(p1 as Scope, p2 as ParametersHolder)
            6 ->
            {
                val receiver: Scope = p1 as Scope
                // The tablet flag is read from resources once, when the view model is built. An
                // existing instance keeps the value it was created with.
                return LinkpulseViewModel(receiver.get(LinkpulseStorage::class, null, null), receiver.get(LinkpulseApi::class, null, null), receiver.androidContext().resources.getBoolean(R.bool.is_tablet), receiver.get(LoginRepository::class, null, null))
            }
            
            7 ->
            {
                val receiver: Scope = p1 as Scope
                val httpClientFactory: HttpClientFactory = receiver.get(HttpClientFactory::class, null, null)
                val urlSettings: EnvironmentConfig = receiver.get(EnvironmentConfig::class, null, null)
                // This branch builds its own Moshi with KotlinJsonAdapterFactory and does not take
                // the Moshi defined in the module.
                val moshiBuilder: Moshi.Builder = Moshi.Builder()
                moshiBuilder.add(KotlinJsonAdapterFactory())
                val moshi: Moshi = moshiBuilder.build()
                // createClient returns a builder, so addLogin can change it before build. Whatever
                // addLogin adds goes only into this service's client.
                val clientBuilder: OkHttpClient.Builder = httpClientFactory.createClient()
                clientBuilder.addLogin()
                val okhttp: OkHttpClient = clientBuilder.build()
                val retrofitBuilder: Retrofit.Builder = Retrofit.Builder()
                // Retrofit's baseUrl throws IllegalArgumentException when the URL has a path that
                // does not end in a slash, so profileSettingsHost must meet that rule.
                retrofitBuilder.baseUrl(urlSettings.profileSettingsHost)
                retrofitBuilder.addConverterFactory(MoshiConverterFactory.create(moshi))
                retrofitBuilder.client(okhttp)
                return retrofitBuilder.build().create(ProfileSettingsService::class.java)
            }
            
            else ->
            {
                // This branch is reached by arity 8, which ModuleDefinitions uses for
                // ProfileTracker.
                val receiver: Scope = p1 as Scope
                return ProfileTracker(receiver.get(SnowplowTracker::class, null, null), receiver.get(ProfileStore::class, null, null))
            }
            
        }
    }

}
