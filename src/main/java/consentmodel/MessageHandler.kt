package consentmodel

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import no.renrolor.innlogging.core.NrkResult
import no.renrolor.tv.R

/** Shows the terms' text in the message, or the generic error where they could not be loaded. */
class MessageHandler(private val activity: AppCompatActivity) : Observer<NrkResult<String>> {
    override fun onChanged(value: NrkResult<String>) {
        activity.findViewById<TextView>(R.id.message).text =
            value.value.takeIf { value.isSuccess() } ?: activity.getString(R.string.error_message_generic)
    }
}
