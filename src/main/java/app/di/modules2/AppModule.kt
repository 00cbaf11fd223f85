/*
 * Registers the app-wide Koin bindings: helpers, preferences, debug flags, region storage, image
 * header, restart action, lifecycle state, connectivity and network preferences. A single is built
 * once, on its first request, and reused after that. A factory is built again on every request.
 * Most constructors get their arguments through get(), so every type they need must have a binding
 * in a Koin module that is loaded.
 */
package app.di.modules2

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import androidx.preference.PreferenceManager
import app.common.AppHelper
import app.common.ImageAcceptHeader
import app.common.ContextConsumer
import app.common.ImageSelector
import app.common.RestartAppAction
import app.common.PreferenceStore
import app.preferences2.DebugFlagSelector
import app.preferences2.DebugFlagStorage
import app.preferences2.DebugFlags
import app.region.NetworkPreferences
import app.region.RegionRepository
import app.region.RegionStore
import events.LifecycleEventState
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module

    val module: Module = module {
        single<AppHelper> {
            AppHelper(
                context = get()
            )
        }

        single<ImageSelector> {
            ImageSelector(get())
        }

        // This is a factory, so each get() looks up the default preferences for androidContext()
        // again, and PreferenceStore receives them that way.
        factory<SharedPreferences> {
            PreferenceManager.getDefaultSharedPreferences(androidContext())
        }
        single<PreferenceStore> {
            PreferenceStore(
                context = get(),
                sharedPreferences = get(),
            )
        }
        // One DebugFlagSelector instance answers requests for both DebugFlagStorage and
        // DebugFlags.
        single<DebugFlagStorage> { DebugFlagSelector() } binds arrayOf(DebugFlags::class)

        single<RegionRepository> {
            RegionRepository(get())
        }

        // RegionStore is the RegionRepository single above, so both names share one store.
        single<RegionStore> {
            get<RegionRepository>()
        }

        single<app.common.ImageAcceptHeader> {
            app.common.ImageAcceptHeader(get())
        }

        single<ContextConsumer> {
            // Anyone who asks for a ContextConsumer receives this restart action.
            RestartAppAction()
        }

        // One state object: the app's lifecycle observer publishes into it and readers observe it.
        single<LifecycleEventState> { LifecycleEventState() }

        factory<ConnectivityManager> {
            // Each request gets the system service again from the Context that Koin resolves.
            get<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }

        single<NetworkPreferences> {
            NetworkPreferences(androidContext(), get(), get())
        }
    }
