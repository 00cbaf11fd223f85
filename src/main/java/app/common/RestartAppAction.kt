/*
 * Restarts the app through ProcessPhoenix by starting PhoenixActivity with the current process id
 * and a front page deep link to launch once the new process is up.
 */
package app.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Process
import com.jakewharton.processphoenix.PhoenixActivity

class RestartAppAction : ContextConsumer {
    override fun attach(context: Context) {
        val restartIntent = Intent().apply {
            data = Uri.parse("nrktv://frontpage")
        }

        // CLEAR_TASK opens the front page in a fresh task instead of on top of the old back stack.
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        Intent(context, PhoenixActivity::class.java).apply {
            // NEW_TASK lets this start from a context that is not an activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putParcelableArrayListExtra("phoenix_restart_intents", ArrayList(listOf(restartIntent)))
            putExtra("phoenix_main_process_pid", Process.myPid())
        }.also {
            context.startActivity(it)
        }
    }
}
