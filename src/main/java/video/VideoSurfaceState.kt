package video

import app.player2.NrkPlayer

/**
 * Holds the player that renders into the video surface.
 */
class VideoSurfaceState(val player: NrkPlayer)
