package app.compose.wrappers2

import app.section.MultiHeroSection
import app.region.DialogStorage
import app.startup.DialogStateHolder
import app.startup.RemoteConfigFetcher
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val heroItemKey: (MultiHeroSection.Plug) -> Any = { it.plugId }

val startupModule = module {
    // Factories give a new instance on every request.
    factory<DialogStateHolder> { DialogStateHolder(get()) }
    factory<DialogStorage> { DialogStorage(get()) }
    factory<RemoteConfigFetcher> { RemoteConfigFetcher() }
    // Uses the Android context given to Koin, which must be set before this is resolved.
    single<FirebaseAnalytics> { FirebaseAnalytics.getInstance(androidContext()) }
}
