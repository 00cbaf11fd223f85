package share

import android.content.Context
import android.content.Intent

/**
 * Shares the web link of what the player plays through the system's share sheet; the phone player
 * names its item ([playing]) as it changes.
 */
class ShareHelper {
    private var link: String? = null
    private var title: String? = null

    /** The programme [programId] plays (its page link, as the app's links name a programme), titled [title]. */
    fun playing(programId: String, title: String) {
        link = programId.takeIf { it.isNotBlank() }?.let { "https://tv.renrolor.no/program/$it" }
        this.title = title
    }

    fun share(context: Context) {
        val text = link ?: return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        title?.let { send.putExtra(Intent.EXTRA_SUBJECT, it) }
        context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
