/*
 * Defines player commands, where only manifest selection suspends its caller.
 */
package app.player2

interface PlayerController {
    fun resume()
    fun pause()
    fun close()
    suspend fun selectManifest()
}
