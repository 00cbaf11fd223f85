/*
 * Builds a panel that shows a one-line title whose visibility follows visibleState, followed by
 * device-specific extras. Unless hidden is true, a TV device also gets a box with two animated
 * sections: a subtitle that fades with visibleState and padded content that expands or collapses
 * with showContent. Mobile and tablet stop after the title, and any other device type throws.
 */
package app.plug.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntSize
import app.feature.category.ReadableText
import app.theme.DeviceType
import app.theme.Easings
import app.theme.LocalAppDimensions
import app.theme.LocalAppTypography
import app.theme.LocalDeviceType
import kotlin.NoWhenBranchMatchedException

/**
 * textStyle reaches only the two TV sections; the title always uses subhead2 from
 * LocalAppTypography.
 */
internal fun ResponsivePanel(
    title: String,
    highlighted: Boolean,
    hidden: Boolean,
    visibleState: MutableState<Boolean>,
    showContent: Boolean,
    subtitle: String?,
    textStyle: TextStyle,
): @Composable () -> Unit = {
    val modifier = Modifier
    Spacer(modifier.height(LocalAppDimensions.current.extraSmall))
    ReadableText(
        text = title,
        visible = visibleState.value,
        highlighted = highlighted,
        maxLines = 1,
        style = LocalAppTypography.current.subhead2,
    )
    if (!hidden) {
        val _tmp = LocalDeviceType.current
        // Mobile and tablet layouts show only the title
        if (_tmp != DeviceType.MOBILE && _tmp != DeviceType.TABLET)
        {
            // At this point the type is neither mobile nor tablet, so any value other than TV
            // throws NoWhenBranchMatchedException during composition.
            if(_tmp != DeviceType.TV)
            {
                throw NoWhenBranchMatchedException()
            }
            Spacer(modifier.height(LocalAppDimensions.current.extraExtraSmall))
            // Longer fade when appearing than when disappearing
            val _duration = if(visibleState.value) 300 else 70
            // One tween serves both fade directions, so its length is fixed when composing: once
            // visibleState turns false it is 70 ms, so the fade-out lasts 70 ms and a later
            // fade-in lasts 300 ms.
            val _spec3 = tween<Float>(durationMillis = _duration, delayMillis = 0)
            // Both sections sit in the same Box aligned to the top start, so they overlap rather
            // than stack. The content expands over 500 ms and shrinks over 600 ms.
            Box(
                modifier = modifier,
                contentAlignment = Alignment.TopStart,
                content = {
                AnimatedVisibility(
                    visible = visibleState.value,
                    enter = fadeIn(animationSpec = _spec3),
                    exit = fadeOut(animationSpec = _spec3),
                    content = {
                        AnimatedTextVisibility(
                            highlighted = highlighted,
                            subtitle = subtitle,
                            textStyle = textStyle
                        )},
                )
                val _spec1 = tween<IntSize>(durationMillis = 500, easing = Easings.easeOutEmphasized)
                val _spec2 = tween<IntSize>(durationMillis = 600, easing = Easings.easeOutEmphasized)
                AnimatedVisibility(
                    visible = showContent,
                    enter = expandVertically(animationSpec = _spec1),
                    exit = shrinkVertically(animationSpec = _spec2),
                    content = {
                        AnimatedPaddingContent(
                            textStyle = textStyle
                        )},
                )
                }
            )
        }
    }
}
