/*
 * Loads a Lottie composition from a raw resource and plays it through the library's own
 * composable, which shares this function's name.
 */
package app.compose3

import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * Plays the Lottie animation stored as the raw resource [resId], [iterations] times.
 */
@Composable
fun LottieAnimation(
    @RawRes resId: Int,
    modifier: Modifier = Modifier,
    iterations: Int = 1,
) {
    // The composition loads asynchronously, and its value stays null until the resource is parsed.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(resId))
    // Fully qualified because the bare name would resolve to this function itself.
    com.airbnb.lottie.compose.LottieAnimation(
        composition = composition.value,
        modifier = modifier,
        iterations = iterations,
    )
}
