/*
 * Starts the game when the menu is clicked. It creates a GameView, colours its background and
 * stretches it over the menu, then fades the menu to full opacity and wires the death callback.
 */
package vallelin.intro

import app.vallelin.ui.GameView
import app.tasks.animateWithCancelOnDetach
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import app.common.AppHelper
import no.renrolor.tv.R

class MenuClickListener(val menu: IntroView, val context: Context) : View.OnClickListener {

    override fun onClick(v: View?) {
        menu.apply {
            // Clicks are ignored unless the menu is paused with buttons enabled. They are also
            // ignored while an engine is set, so a repeat click cannot add a second game on top of
            // the first.
            if (!paused || !buttonsEnabled || engine != null) return
            engine = GameView(this@MenuClickListener.context).apply {
                // Semi-transparent only when no override is set and the bool resource is false
                val bgColor: String =
                    when (menu.gameVolumeOn) {
                        // With gameVolumeOn true the colour is opaque whatever the override. For
                        // example, volume off, no override and is_tv false yields #E6090E3E, an
                        // alpha of 0xE6 out of 0xFF.
                        true -> "#090E3E"
                        else -> when (if (AppHelper.tvOverride == true) false else !menu.context.resources.getBoolean(R.bool.is_tv)) {
                            true -> "#E6090E3E"
                            else -> "#090E3E"
                        }
                    }
                setBackgroundColor(Color.parseColor(bgColor))
            }
            // The engine fills the frame, so the game covers the menu.
            addView(engine, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            menu.animateWithCancelOnDetach()
                .alpha(1f)
                .setDuration(300L)
                .withEndAction { IntroView.hideOverlay(menu) }
                .start()

            engine?.youDiedCallback = gameCallback
        }
    }
}
