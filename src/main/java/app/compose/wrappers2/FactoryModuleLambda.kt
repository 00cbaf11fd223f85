package app.compose.wrappers2

import app.section.MultiHeroSection
import app.region.DialogStorage
import app.startup.DialogStateHolder
import app.startup.RemoteConfigFetcher
import app.overlay.OverlayDismissedCallback
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import no.renrolor.tv.application.NrkTvApplication
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import tv.tabmenu.TabMenuState

val heroItemKey: (MultiHeroSection.Plug) -> Any = { it.plugId }

val startupModule = module {
    // Factories give a new instance on every request.
    factory<DialogStateHolder> { DialogStateHolder(get()) }
    factory<DialogStorage> { DialogStorage(get()) }
    factory<RemoteConfigFetcher> { RemoteConfigFetcher() }
    // Uses the Android context given to Koin, which must be set before this is resolved.
    single<FirebaseAnalytics> { FirebaseAnalytics.getInstance(androidContext()) }
    // The application's scope, for definitions that take an unqualified CoroutineScope.
    single<CoroutineScope> { (androidApplication() as NrkTvApplication).applicationScope }
    // One callback and one tab menu state are shared by every screen that injects them.
    single<OverlayDismissedCallback> { OverlayDismissedCallback() }
    single<TabMenuState> { TabMenuState(get(), get()) }
}
