/*
 * Shows a floating promotion: a round image that grows when visible and a text bubble that slides
 * in above it. The caller owns the visible flag and the click handler. The flag drives both the
 * size spring and AnimatedVisibility, which runs AnimatedSectionContent. The 200dp square column
 * stacks its children at the bottom and aligns them to the end.
 */
package app.home.page

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.syteto.FloatingPromotionUiModel
import androidx.compose.ui.res.stringResource

/**
 * Easing for the bubble's vertical expansion on entry. As a top-level value with no modifier it is
 * public.
 */
val EnterEasing = CubicBezierEasing(0.12f, 0f, 0f, 1f)

@Composable
internal fun PromotionButton(
    promotion: FloatingPromotionUiModel,
    visible: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // Animates between 100dp when visible and 65dp when hidden. A damping ratio of 0.5 lets the
    // spring overshoot and bounce before it settles.
    val size by animateDpAsState(
        if (visible) 100.dp else 65.dp,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 500f),
    )
    Column(
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.End,
        modifier = modifier
            .width(200.dp)
            .height(200.dp)
            .focusable(),
    ) {
        // On entry the bubble waits 500ms, then expands downward from its top over 250ms while
        // fading in. On exit it only fades out.
        AnimatedVisibility(
            visible = visible,
            enter = expandVertically(
                animationSpec = tween(250, 500, EnterEasing),
                expandFrom = Alignment.Top,
            ) + fadeIn(),
            exit = fadeOut(),
            content = { AnimatedSectionContent(promotion)(this) },
        )
        Spacer(Modifier.height(4.dp))
        // Clicks show no ripple, and the test tag lets UI tests find the image.
        Image(
            painter = painterResource(promotion.promotionImage),
            contentDescription = stringResource(promotion.promotionContentDescriptionRes),
            modifier = Modifier
                .align(Alignment.End)
                .background(Color.White, CircleShape)
                .size(size)
                .clickable(interactionSource = null, indication = null, onClick = { onClick() })
                .testTag("PromotionButton"),
        )
    }
}
