/*
 * Shows a looping Lottie loading animation, tinted with color, only after delayMillis has passed;
 * nothing is drawn during the wait. The delayElapsed flag gates the drawing. It starts true when
 * the delay is 0 and is otherwise set by a LaunchedEffect once the delay ends.
 */
package app.ui.compose

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import kotlinx.coroutines.delay
import app.theme.ColorSchemeLocal.LocalColors
import app.theme.LocalNrkDimensions

@Composable
fun Loader(
    modifier: Modifier = Modifier,
    color: Color = LocalColors.current.light,
    delayMillis: Long = 700L,
) {
    // With delayMillis 0 the flag starts true and no effect is launched. With the default 700 it
    // stays false until 700 ms have passed.
    var delayElapsed by remember(delayMillis) { mutableStateOf(delayMillis == 0L) }

    if (delayElapsed) {
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading))

        // The key path "**" matches every layer, so color replaces the colors throughout the
        // animation.
        val colorProperty = rememberLottieDynamicProperty(
            property = LottieProperty.COLOR,
            value = color.toArgb(),
            keyPath = *arrayOf("**"),
        )

        val dynamicProperties = rememberLottieDynamicProperties(colorProperty)

        // composition.value can be null while the raw resource is still loading. The size from
        // LocalNrkDimensions is applied after the caller's modifier.
        com.airbnb.lottie.compose.LottieAnimation(
            composition = composition.value,
            modifier = modifier.size(LocalNrkDimensions.current.loaderSize),
            iterations = LottieConstants.IterateForever,
            dynamicProperties = dynamicProperties,
        )
    }

    // A negative delayMillis skips this branch and leaves the flag false, so the loader never
    // shows.
    if (delayMillis > 0L) {
        // Keyed on delayMillis, so a later change of delayMillis resets the remembered flag and
        // restarts the wait.
        LaunchedEffect(delayMillis) {
            delay(delayMillis)
            delayElapsed = true
        }
    }
}
