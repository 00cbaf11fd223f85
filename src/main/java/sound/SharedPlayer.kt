/*
 * A process-wide nullable MediaPlayer slot; it starts null until assigned.
 */
package sound

import android.media.MediaPlayer

object SharedPlayer {
    var player: MediaPlayer? = null

}
