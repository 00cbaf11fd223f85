package consentmodel

import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import no.renrolor.tv.R

/** Scrolls the message to the position the screen's state asks for. */
class ScrollHandler(private val activity: AppCompatActivity) : Observer<Int> {
    override fun onChanged(value: Int) {
        activity.findViewById<ScrollView>(R.id.scroll_view).scrollTo(0, value)
    }
}
