/*
 * Shows a 32dp circular favourite toggle whose icon and content description follow isFavorite,
 * with a Lottie animation layered over it. A click vibrates and, only when the item is not yet a
 * favourite, launches the save animation in a coroutine before calling onClicked. Because the
 * animation is launched rather than awaited, the callback runs at once. FavoriteSaveEffect loads
 * the raw composition and drives the shared LottieAnimatable, whose composition and progress the
 * LottieAnimation below reads.
 */
package app.ui.placement

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose3.PrimarySelrilixCircularButton
import app.theme.localizedString
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.rememberLottieAnimatable
import kotlinx.coroutines.launch
import ui.icons.LocalAlternativeIcons
import vibration.rememberVibrationHelper

@Composable
fun FavoriteButton(
    modifier: Modifier,
    isFavorite: Boolean,
    onClicked: () -> Unit,
) {
    val favoriteAnimationState = rememberLottieAnimatable()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val vibration = rememberVibrationHelper()

    Box(modifier = Modifier.size(32.dp), contentAlignment = Alignment.Center) {
        PrimarySelrilixCircularButton(
            modifier = modifier.fillMaxSize().testTag("FavoriteButton"),
            onClick =
                remember(onClicked, vibration, isFavorite, coroutineScope, favoriteAnimationState, context) {
                    {
                        vibration.vibrate()
                        // Only adding a favourite animates; removing one just vibrates and calls
                        // back.
                        if (!isFavorite) {
                            coroutineScope.launch {
                                FavoriteSaveEffect(isFavorite, favoriteAnimationState, context)
                            }
                        }
                        onClicked()
                    }
                },
            content = { contentColor ->
                val icon =
                    if (isFavorite) {
                        // LocalAlternativeIcons selects between two icon sets for each state.
                        painterResource(if (LocalAlternativeIcons.current) 2131232040 else 2131232038)
                    } else {
                        painterResource(if (LocalAlternativeIcons.current) 2131232039 else 2131232037)
                    }
                val contentDescription =
                    if (isFavorite) {
                        // The description changes with the state so accessibility services
                        // announce the current one.
                        localizedString(2131886176)
                    } else {
                        localizedString(2131886175)
                    }
                Image(
                    painter = icon,
                    contentDescription = contentDescription,
                    modifier =
                        Modifier
                            .size(18.dp)
                            .testTag("FavoriteButtonIcon"),
                    colorFilter = ColorFilter.tint(contentColor),
                )
            },
        )
        // Drawn after the button so it sits on top; unbounded wrapContentSize lets the 100dp
        // animation spill past the 32dp box.
        LottieAnimation(
            composition = favoriteAnimationState.composition,
            progress = remember(favoriteAnimationState) { { favoriteAnimationState.progress } },
            modifier = Modifier.wrapContentSize(unbounded = true).size(100.dp),
        )
    }
}

/**
 * Suspends until the animation finishes.
 */
private suspend fun FavoriteSaveEffect(
    saved: Boolean,
    state: LottieAnimatable,
    context: Context,
) {
    // Repeats the caller's check, so an item that is already saved does nothing.
    if (!saved) {
        state.animate(LottieCompositionFactory.fromRawResSync(context, 2131820546).value)
    }
}
