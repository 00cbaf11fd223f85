/*
 * Draws a play/pause toggle as one segment of a single Lottie animation. Each value of playing
 * selects a progress range, and an Animatable keyed on playing moves to the end of that range. The
 * first effect snaps to the end and later changes animate over 350 ms, with the animate flag
 * marking that the first run has happened. An optional color recolors every layer, and the
 * semantics label reads pause or play.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.input.clickableItem
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty

@Composable
@JvmName("PlayPauseButton")
fun PlayPauseButton(
    onClick: (() -> Unit)?,
    playing: Boolean,
    modifier: Modifier,
    color: Color? = null,
) {
    // This is not keyed on playing, so it survives toggles and only the very first effect snaps.
    val animate = remember {
        mutableStateOf(false)
    }
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.pause_animation))
    // Progress range of the play/pause animation for each state
    val (fromFraction, toFraction) =
        if (playing)
            0f to 0.15384616f
        else
            0.32051283f to 0.46153846f
    // Because this is keyed on playing, each toggle starts a new Animatable at the start of the
    // new range. For example, switching to paused starts at 0.3205 and tweens to 0.4615.
    val progress = remember(playing) {
        Animatable(fromFraction)
    }
    val contentDescriptionId = if (playing) R.string.pause else R.string.play
    // The effect restarts whenever playing changes, which cancels any tween still running.
    LaunchedEffect(key1 = playing) {
        if (animate.value) {
            progress.animateTo(toFraction, tween(350))
        } else {
            progress.snapTo(toFraction)
            animate.value = true
        }
    }
    val description = stringResource(id = contentDescriptionId)
    // The "**" key path matches every layer, so the whole animation takes the color.
    val dynamicProperties = if (color != null) {
        rememberLottieDynamicProperties(
            rememberLottieDynamicProperty(LottieProperty.COLOR, color.toArgb(), "**")
        )
    } else {
        null
    }

    LottieProgress(
        composition,
        { progress.value },
        modifier
            .testTag("PlayPauseButtonTestTag")
            .clickableItem(onClick) { }
            .semantics { this.contentDescription = description },
        dynamicProperties = dynamicProperties,
    )
}
