/*
 * Uses target in two roles. As a SupportSQLiteOpenHelper factory it treats target as a Context,
 * and as a StateHandler listener it treats target as an ExoPlayerImpl. Only the method that
 * matches target's real type can run without a ClassCastException. The listener path passes each
 * new integer value to renderers and to player listeners as an audio session id.
 */
package work

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.ExoPlayerImpl
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import util.StateHandler

class NoBackupDbFactory(
  val target: Any
) : SupportSQLiteOpenHelper.Factory, StateHandler.Listener {
  override fun onStateChanged(oldValue: Any?, newValue: Any?) {
    // This cast only checks the type; it throws if the old value is not an Int.
    oldValue as Int
    val value = newValue as Int
    (target as ExoPlayerImpl).verifyApplicationThread()

    target.sendRendererMessage(1, 10, value)
    target.sendRendererMessage(2, 10, value)
    val v = ListenerSet.Event<Player.Listener> { listener -> listener.onAudioSessionIdChanged(value) }
    target.listeners.sendEvent(21, v)
  }

  override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
    val context = target as Context
    val callback = configuration.callback
    val path = configuration.name

    // Check if we have a valid database name and that it is suitable for this configuration.
    if (path == null || path.isEmpty()) {
      throw IllegalArgumentException(
        "Must set a non-null database name to a configuration that uses the no backup directory."
      )
    }

    // Both boolean flags are on; the first is the no-backup-directory flag, which is why a name is
    // required.
    return FrameworkSQLiteOpenHelper(
      context,
      path,
      callback,
      true,
      true
    )
  }
}
