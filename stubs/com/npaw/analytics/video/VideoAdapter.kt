// Stand-in for the NPAW plugin (com.npaw, not served by any registry here). The per-video
// analytics adapter built by VideoBuilder: it watches no player and sends no events.
package com.npaw.analytics.video

class VideoAdapter internal constructor() {

    /**
     * Nothing to release: the stand-in holds no player and no listener.
     */
    fun destroy() {}
}
