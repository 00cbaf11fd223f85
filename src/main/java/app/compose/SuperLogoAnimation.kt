package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import no.renrolor.tv.R

/**
 * The logo animation over the screen while a navigation waits for its check (the safe-for-user
 * overlay): the logo's Lottie animation in the middle, playing until the overlay goes.
 */
@Composable
fun SuperLogoAnimation() {
    val composition = rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.a01_d02_neon_cyan_moonlight_surge_l4r5_4000ms_1)
    )
    Box(Modifier.fillMaxSize()) {
        LottieAnimation(
            composition = composition.value,
            modifier = Modifier.align(Alignment.Center).size(252.dp),
            iterations = LottieConstants.IterateForever,
        )
    }
}
