package app.compose.wrappers2

import app.analytics.SnowplowTracker
import analytics.snowplow.DeepLinkTracker
import app.analytics.tracking.ScreenTracker
import app.config.AnalyticsConfig
import app.profile.data.ProfileStore
import app.section.MultiHeroSection
import no.renrolor.tv.library.analytics.FirebaseAnalyticsLogger
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Index must be within section.items.
 */
fun multiHeroIndexKey(section: MultiHeroSection): (Int) -> Any = { index ->
    section.items[index].key
}

/**
 * Each single is built once, on first request, with get() resolving its argument from this graph.
 */
fun analyticsModule(config: AnalyticsConfig): Module = module {
    single<SnowplowTracker> { SnowplowTracker(config) }
    single<ScreenTracker> { ScreenTracker(config) }
    single<ProfileStore> { ProfileStore(get()) }
    single<DeepLinkTracker> { DeepLinkTracker(get()) }
    single<FirebaseAnalyticsLogger> { FirebaseAnalyticsLogger(get()) }
}
