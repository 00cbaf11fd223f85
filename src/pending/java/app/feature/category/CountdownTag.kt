/*
 * The text state drives the tag. CountdownTickerCoroutine, started once by a LaunchedEffect,
 * overwrites it every second and empties it at the end, which removes the tag. An infinite
 * transition turns an angle from 0 to 360 each second. While the text is one character long, that
 * angle feeds a border drawn behind the content. remainingSeconds is written by the ticker but is
 * not read here.
 */
package app.feature.category

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.theme.LocalNrkDimensions
import app.theme.LocalNrkTypography
import app.theme.LocalSelrilixComposeColors
import app.theme.NrkStandardEasing
import app.theme.countdownTextStyle
import app.compose3.SelrilixText
import app.ui.compose.conditional
import app.ui.compose.modifiers.selrilixBackground

/*
 * Tag that first shows a label and then counts down the remaining seconds.
 * While a single digit is shown, a sweeping border is animated around the tag.
 */

@Composable
fun CountdownTag(
    modifier: Modifier,
    countdownSeconds: Int,
    countDownEndAction: () -> Unit
) {
    val initialText = stringResource(R.string.my_next_text)
    // label at first, then the remaining seconds as string
    val tagText = remember {
        // The label is captured once by remember with no key, so it only changes when the ticker
        // overwrites it.
        mutableStateOf(initialText)
    }
    val remainingSeconds = remember { mutableIntStateOf(countdownSeconds) }
    // countdown ticker
    LaunchedEffect(key1 = Unit) {
        // Keyed on Unit, the ticker starts only on first composition, and later countdownSeconds
        // or end-action values are ignored. Leaving the composition cancels it during a delay, so
        // the end action does not run.
        CountdownTickerCoroutine(
            countdownSeconds,
            countDownEndAction,
            remainingSeconds,
            tagText
        )
    }
    // rotation animation
    val infiniteTransition =
        rememberInfiniteTransition("countdown-tag-infinite-transition")
    // One sweep takes countdownAnimationDuration (1000 ms), the same length as the ticker's step,
    // but nothing aligns the two phases.
    val currentSweepAngle = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = CountdownTagDimensions.countdownAnimationDuration,
                easing = LinearEasing
            ),
            RepeatMode.Restart
        ),
        label = "countdown-tag-current-sweep-angle"
    )
    val borderColor = LocalSelrilixComposeColors.current.medium
    // The text becomes empty once the countdown ends, and then nothing is emitted at all.
    if (tagText.value.isNotEmpty()) {
        // Clipping comes before the background so the fill is round. The tag is at least 17 dp
        // square, and the size animation smooths the width change from the label to digits.
        Box(
            modifier = modifier
                .clip(CircleShape)
                .selrilixBackground(0, BackgroundColorModifier)
                .defaultMinSize(CountdownTagDimensions.tagSize, CountdownTagDimensions.tagSize)
                .animateContentSize(tween(durationMillis = 100, easing = NrkStandardEasing))
                // the sweeping border is only drawn while a single digit is shown
                .conditional(tagText.value.length == 1) {
                    // Only counts 9 down to 0 are one character long, so a two-digit count such as
                    // 10 gets no border.
                    Modifier.drawWithCache(SweepBorderDrawWithCache(borderColor, currentSweepAngle))
                }
                .padding(
                    PaddingValues(
                        horizontal = LocalNrkDimensions.current.spacingSmall,
                        vertical = 2.dp
                    )
                )
        ) {
            SelrilixText(
                tagText.value,
                Modifier.align(Alignment.Center),
                TextColorModifier,
                style = countdownTextStyle(LocalNrkTypography.current.label1)
            )
        }
    }
}

/**
 * tagSize is the tag's minimum width and height; countdownAnimationDuration is the sweep period in
 * milliseconds.
 */
object CountdownTagDimensions {
    val tagSize = 17.dp

    val countdownAnimationDuration = 1000
}
