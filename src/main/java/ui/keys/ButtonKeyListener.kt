/*
 * Routes remote key presses on one button to callbacks stored in its view tags. D-pad key-downs
 * run the next, previous, first or left tag for right, up, down and left. Back, B and Escape run
 * the on-click tag. A key counts as handled whenever its tag is non-null.
 */
package ui.keys

import android.view.KeyEvent
import android.view.View
import android.widget.Button
import ui.keys.ClickHelper.runIfCallback

class ButtonKeyListener(private val button: Button) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        val target = button

        return when {
            keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.action == KeyEvent.ACTION_DOWN -> runIfCallback(target.getTag(R.id.internal_next_tag))
            keyCode == KeyEvent.KEYCODE_DPAD_UP && event.action == KeyEvent.ACTION_DOWN -> runIfCallback(target.getTag(R.id.internal_prev_tag))
            keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.action == KeyEvent.ACTION_DOWN -> runIfCallback(target.getTag(R.id.internal_first_tag))
            keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.action == KeyEvent.ACTION_DOWN -> runIfCallback(target.getTag(R.id.internal_left_tag))

            // Back keys count only on key-down while the button is visible and focused; otherwise
            // they return false and are left to other handlers.
            event.keyCode in listOf(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BUTTON_B, KeyEvent.KEYCODE_ESCAPE) -> {
                if (event.action == KeyEvent.ACTION_DOWN && target.getVisibility() == View.VISIBLE && target.hasFocus()) {
                    runIfCallback(target.getTag(R.id.internal_on_click))
                } else {
                    false
                }
            }

            else -> false
        }
    }
}
