package start

import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.vallelin.ui.GameView
import no.renrolor.tv.feature.vallelin.R
import no.renrolor.tv.feature.vallelin.ValleLinActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import vallelin.intro.IntroView

/**
 * With the game's flag on, repeated seeks in the player open the game (its sprites downloaded from
 * the storage stand-in), and a round started from its menu plays: the car moves, the score counts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class], qualifiers = TV)
class GameTest {
    @After
    fun flagsOff() {
        System.clearProperty("flags")
    }

    private fun <T : View> find(view: View?, type: Class<T>): T? = when {
        view == null -> null
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun repeatedSeeksInThePlayerStartTheGame() {
        System.setProperty("flags", "vallelin")
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = "nrktv://play/program/prog-harbour-lights"))
        host.key("CENTER", 6000)
        host.waitFor { "Innstillinger" in it }
        // The first key brings the controls up, their seek bar focused; ten seeks in a row open the game.
        host.key("RIGHT", 3000)
        repeat(10) { host.key("RIGHT", 400) }
        host.settle(6000)
        val activity = host.activity
        assertTrue("the game is on top: $activity", activity is ValleLinActivity)
        // Its menu, the play button focused, starts a round.
        val intro = find(activity!!.window.decorView, IntroView::class.java)!!
        assertTrue(intro.playButton.isFocused)
        host.key("CENTER", 2000)
        val game = find(intro, GameView::class.java)!!
        // The round's first key starts the car; then the car moves and the score counts each second.
        host.key("CENTER", 500)
        val score = game.findViewById<TextView>(R.id.score_text)
        val car = PointF(game.valleLin.origin.x, game.valleLin.origin.y)
        // (Frames come as the screen is drawn, which waitFor does at each step.)
        host.waitFor(8000) { game.valleLin.origin.x > car.x }
        host.show("game-round")
        // The label's first tick comes from the round's timer, a second of real time after the start.
        host.waitFor(8000) { score.text.startsWith("POENGSUM: ") }
        val shown = score.text.toString()
        host.waitFor(8000) { score.text.toString() != shown }
        host.close()
    }
}
