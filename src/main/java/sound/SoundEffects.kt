/*
 * Loads two sound clips from the app's files directory at construction, each through
 * PlayerFactory, into a prepared MediaPlayer or null.
 */
package sound

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer

public class SoundEffects(context: Context) {
    val wooshPlayer: MediaPlayer?
    val crashPlayer: MediaPlayer?

    init {
        val dir = context.filesDir.absolutePath
        wooshPlayer = PlayerFactory.create("woosh.ogg", dir)
        crashPlayer = PlayerFactory.create("crash.mp3", dir)
    }

    object PlayerFactory {
        fun create(fileName: String, directory: String): MediaPlayer? {
            val player = MediaPlayer()
            return try {
                player.apply {
                    setAudioStreamType(AudioManager.STREAM_MUSIC)
                    setDataSource("$directory/$fileName")
                    setVolume(0.17f, 0.17f)
                    // prepare() is synchronous, so construction blocks until both files are ready.
                    prepare()
                }
            } catch (e: Exception) {
                // Any setup failure frees the player and yields null, so callers must handle a
                // missing clip.
                player.release()
                null
            }
        }
    }

}
