/*
 * Registers player dependencies with Koin. PlayerInfo and PlaybackTrackerController are built
 * fresh on each request.
 */
package app.player2

import org.koin.core.qualifier.named
import org.koin.dsl.module
import player.kantar.KantarTracker
import player.kantar.PlayerInfo

val playerKoinModule = module {
    factory { PlayerInfo(get(), get()) }
    factory { PlaybackTrackerController(get(), get(), get()) }

    // Inside a scope named "player", one FullscreenHelper and one KantarTracker are shared per
    // scope instance.
    scope(named("player")) {
        scoped { FullscreenHelper(get(), get()) }
        scoped { KantarTracker(get(), get(), get(), get()) }
    }
}
