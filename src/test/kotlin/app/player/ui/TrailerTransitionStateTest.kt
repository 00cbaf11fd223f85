/*
 * Drives TrailerTransitionState to full screen on a hand-made frame clock and checks the focus
 * request and the final value of each animated float.
 */
package app.player.ui

import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import playerstate.PlayerState
import series.common.FocusElement
import series.common.FocusState

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TrailerTransitionStateTest {
    // One frame every 16 ms; each frame yields, so the launched animations run side by side.
    private val frames = object : MonotonicFrameClock {
        // Starts at 0 and grows by 16,000,000 ns per frame, so after 20 frames it reads
        // 320,000,000.
        var nanos = 0L
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
            yield()
            nanos += 16_000_000L
            return onFrame(nanos)
        }
    }

    @Test
    fun fullScreenSlidesTheButtonOutLowersTheOverlayAndFocusesTheTrailer() = runBlocking(frames) {
        val focus = mutableListOf<FocusState>()
        // The focus callback appends every FocusState it gets, so the assertion below sees all
        // requests in order.
        val trailer = TrailerTransitionState(this, 48f, 300f, { focus += it }, 10f, 120f, false)

        trailer.updateState(PlayerState.FullScreen)
        // updateState leaves a running job here (!! throws otherwise), and join waits for the
        // whole transition before any value is read.
        trailer.runningJob!!.join()

        assertEquals(PlayerState.FullScreen, trailer.getState())
        // Exactly one focus request is expected: the full-screen trailer at the top.
        assertEquals(listOf(FocusState.Top(FocusElement.TRAILER_FULLSCREEN, true)), focus)
        // Each float is written by one animation: the button slides out to minHeight while the
        // image overlay goes down from maxHeight to 0.
        assertEquals(48f, trailer.scrollAlpha.floatValue)
        assertEquals(0f, trailer.offsetY.floatValue)
        assertEquals(0f, trailer.fadeProgress.floatValue)
        assertEquals(0f, trailer.posterAlpha.floatValue)
        assertEquals(400f, trailer.titleAlpha.floatValue)
        assertEquals(0f, trailer.videoScale.floatValue)
        assertEquals(120f, trailer.heightOffset.floatValue)
        assertEquals(0f, trailer.scaleProgress.floatValue)
        assertEquals(1f, trailer.contentAlpha.floatValue)
    }
}
