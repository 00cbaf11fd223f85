package avatarpicker

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import coil.compose.AsyncImage
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope

/**
 * The phone picker's exit: once the choice is saved (the chosen avatar in
 * [AvatarPickerAction.AvatarPickerActionSecond]), the chosen head rises by [exitDistance] and fades
 * over [durationMillis], then [onExitAnimationComplete] runs.
 */
@Composable
fun AvatarExitAnimation(
    avatars: ImmutableList<AvatarUiModel>,
    onExitAnimationComplete: () -> Unit,
    modifier: Modifier,
    exitDistance: Float,
    durationMillis: Long,
) {
    val chosen = avatars.firstOrNull { it.animationState == AvatarPickerAction.AvatarPickerActionSecond }
    val progress = remember { Animatable(0f) }
    LaunchedEffect(chosen != null) {
        if (chosen == null) return@LaunchedEffect
        progress.animateTo(1f, tween(durationMillis.toInt()))
        onExitAnimationComplete()
    }
    if (chosen != null) {
        AsyncImage(
            model = chosen.avatar.images.head,
            contentDescription = null,
            modifier = modifier.graphicsLayer {
                translationY = -exitDistance * progress.value
                alpha = 1f - progress.value
            },
        )
    }
}

/** Runs [block] once [condition] has become true (and not again while it stays true). */
@Composable
fun LaunchedEffectIfTrue(condition: Boolean, block: suspend CoroutineScope.() -> Unit) {
    if (condition) LaunchedEffect(Unit, block)
}
