/*
 * Inflates a game start layout into this frame, starts it fully transparent over a loading
 * background, and fills the day, time and month labels from the current clock. All of this runs
 * once, in init.
 */
package no.renrolor.tv.feature.vallelin.gamestarter

import androidx.core.view.ViewCompat
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ValleLinGameStarterView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    init {
        val locale = Locale.ENGLISH
        SimpleDateFormat("yyyy", locale)
        val dayFormat = SimpleDateFormat("dd", locale)
        val timeFormat = SimpleDateFormat("HH:mm", locale)
        val monthFormat = SimpleDateFormat("MM", locale)
        LayoutInflater.from(context).inflate(R.layout.vallelin_game, this, true)
        clipChildren = false
        clipToPadding = false
        // Stops any running property animation so it cannot overwrite the alpha and scale values
        // set next.
        ViewCompat.animate(this).cancel()
        // The frame is hidden while its first child is reset to full opacity and scale, so only
        // the frame's own alpha controls visibility.
        alpha = 0f
        getChildAt(0).alpha = 1f
        getChildAt(0).scaleX = 1f
        getChildAt(0).scaleY = 1f
        setBackgroundResource(R.drawable.frozen_loading_background)

        val _textViewDay = findViewById<TextView>(R.id.textView_day)
        // Each label lookup is null-safe, so a layout without that id is skipped.
        _textViewDay?.text = dayFormat.format(Calendar.getInstance().time)

        val _textViewTime = findViewById<TextView>(R.id.textView_time)
        _textViewTime?.text = timeFormat.format(Calendar.getInstance().time)

        val langSetJan = arrayListOf("jan", "feb", "mar", "april", "mai", "jun", "jul", "aug", "sept", "okt", "nov", "des")
        val _textView_month = findViewById<TextView>(R.id.textView_month)
        // "MM" gives 01 to 12, so subtracting one gives the index: March gives "03", then 3, index
        // 2, "MAR".
        _textView_month?.text = langSetJan[monthFormat.format(Calendar.getInstance().time).toInt() - 1].uppercase(Locale.ROOT)
    }

    fun setStartingGame(isStartingGame: Boolean) {

    }
}
