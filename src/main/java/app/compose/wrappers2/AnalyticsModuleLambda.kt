package app.compose.wrappers2

import app.analytics.SnowplowTracker
import analytics.snowplow.LoggingSnowplowTracker
import analytics.snowplow.DeepLinkTracker
import app.analytics.tracking.ScreenTracker
import app.profile.data.ProfileStore
import app.login4.LoginRepository
import app.section.MultiHeroSection
import no.renrolor.tv.library.analytics.FirebaseAnalyticsLogger
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Index must be within section.plugs.
 */
fun multiHeroIndexKey(section: MultiHeroSection): (Int) -> Any = { index ->
    section.plugs[index].plugId
}

/**
 * Each single is built once, on first request, with get() resolving its arguments from this graph.
 */
fun analyticsModule(): Module = module {
    single<SnowplowTracker> { LoggingSnowplowTracker(get(), get()) }
    single<ScreenTracker> { ScreenTracker(get()) }
    single<ProfileStore> { LoginRepository(get(), get(), get(), get()) }
    single<DeepLinkTracker> { DeepLinkTracker(get()) }
    single<FirebaseAnalyticsLogger> { FirebaseAnalyticsLogger(get(), get(), get()) }
}
