/*
 * Attaches full-screen ComposeView overlays to a ViewGroup that fade in, call navigate partway
 * through, fade out and then remove their own host view. Timers start on first composition, and in
 * both flows navigation fires before the fade-out begins. The logo flow also delays a Lottie
 * animation and a sound, and releases the player when the overlay is removed.
 */
package feature.login.profile

import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import no.renrolor.tv.core.ui.compose.modifiers.handleKeyEvents
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.tasks.getViewCoroutineScope

@Composable
fun FadeInOut(
    animationFinishedCallback: () -> Unit,
    durationMillis: Long,
    content: @Composable BoxScope.() -> Unit
) {
    // Starts false and turns true on first composition, so alpha animates from 0 to 1. After
    // durationMillis it turns false again; with 1500 the overlay stays opaque until about 1500 ms,
    // then fades over 100 ms.
    val visibleState = produceState(initialValue = false) {
        value = true
        delay(durationMillis)
        value = false
    }

    // The finishedListener also fires when the fade-in ends, but visibleState is true then, so the
    // callback runs only after the fade-out.
    val alpha by animateFloatAsState(
        targetValue = if (visibleState.value) 1f else 0f,
        animationSpec = tween(100, easing = LinearEasing),
        finishedListener = {
            // The overlay is done once it has faded out again
            if (!visibleState.value) animationFinishedCallback()
        }
    )

    // The empty clickable without indication takes taps on the whole overlay without showing
    // feedback.
    Box(modifier = Modifier
        .fillMaxSize()
        .graphicsLayer { this.alpha = alpha }
        .handleKeyEvents(0) { true }
        .clickable(interactionSource = null, indication = null) {}
    ) {
        content()
    }
}

@Composable
fun animateThenNavigate(animationFinishedCallback: () -> Unit, navigate: () -> Unit) {
    // Navigation at 900 ms lands before the fade-out starts at 1500 ms.
    NavigateWithDelay(navigate, 900)
    FadeInOut(animationFinishedCallback, 1500) {}
}

@Composable
fun SuperLogoAnimation(
    animationFinishedCallback: () -> Unit,
    durationMillis: Long,
    navigate: () -> Unit
) {
    // Both offsets add durationMillis, so navigation always comes 600 ms before the fade-out; with
    // 500 they are at 2400 ms and 3000 ms.
    NavigateWithDelay(navigate, 1900 + durationMillis)

    FadeInOut(animationFinishedCallback, 2500 + durationMillis) {
        ScaffoldFadeContent(durationMillis)
    }
}

@Composable
private fun BoxScope.ScaffoldFadeContent(durationMillis: Long) {
    val composition = rememberLottieComposition(
        LottieCompositionSpec.RawRes(
            R.raw.a01_d02_neon_cyan_moonlight_surge_l4r5_4000ms_1
        )
    )

    // The Lottie animation stays paused until durationMillis has passed.
    val delayedPlay by produceState(false, Unit) {
        DelayedStateSetter(durationMillis).invoke(this)
    }

    LottieAnimation(
        composition = composition.value,
        modifier = Modifier.align(Alignment.Center).size(252.dp),
        isPlaying = delayedPlay
    )
}

@Composable
fun NavigateWithDelay(navigate: () -> Unit, delayMillis: Long) {
    // Keyed on Unit, so the timer starts once and is cancelled if the composition is disposed
    // first.
    LaunchedEffect(Unit) {
        delay(delayMillis)
        navigate()
    }
}

fun navigateWithSuperAnimation(
    group: ViewGroup,
    navigate: () -> Unit,
    durationMillis: Long
) {
    val player = MediaPlayer.create(group.context, R.raw.moon_sound)

    // The sound starts at 280 + durationMillis, well before the finish callback releases the
    // player.
    group.getViewCoroutineScope().launch {
        delay(280 + durationMillis)
        player.start()
    }

    attachComposeView(group) { animationView ->
        AnimationBackdrop()
        SuperLogoAnimation(
            animationFinishedCallback = {
                group.removeView(animationView)
                player.apply {
                    stop()
                    reset()
                    release()
                }
            },
            durationMillis = durationMillis,
            navigate = navigate
        )
    }
}

fun attachComposeView(group: ViewGroup, content: @Composable (View) -> Unit) {

    ComposeView(group.context).apply {
        this.setContent {
            // Inside apply, this is the new ComposeView, so the content receives its own host
            // view.
            ScaffoldContent(content, this)()
        }
    }.apply {
        // Because the composition is disposed on detach, removeView in a finish callback also
        // cancels that overlay's pending effects.
        this.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindow
        )
    }.also { composeView ->
        group.addView(
            composeView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }
}
