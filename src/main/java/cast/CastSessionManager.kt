package cast

import android.app.Activity
import no.renrolor.tv.library.chromecast.ChromecastPlayer
import java.util.WeakHashMap

/**
 * The activities whose phone player can be cast, each with the Chromecast player it casts through,
 * for as long as the player screen is shown there.
 */
class CastSessionManager {
    private val players = WeakHashMap<Activity, ChromecastPlayer>()

    /** [activity]'s player screen casts through [chromecastPlayer] until [unregister]. */
    fun register(activity: Activity, chromecastPlayer: ChromecastPlayer) {
        players[activity] = chromecastPlayer
    }

    fun unregister(activity: Activity) {
        players.remove(activity)
    }

    /** The Chromecast player registered for [activity], or null when its player screen is gone. */
    fun playerFor(activity: Activity): ChromecastPlayer? = players[activity]
}
