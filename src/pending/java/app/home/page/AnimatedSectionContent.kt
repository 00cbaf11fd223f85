package app.home.page

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.syteto.FloatingPromotionUiModel
import app.ui.compose.ConditionalTextBubble
import app.ui.compose.TipPlacement

/**
 * Content run inside the promotion's AnimatedVisibility; the bubble also has its own visibility
 * flag from the model.
 */
internal class AnimatedSectionContent(
    private val promotion: FloatingPromotionUiModel,
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Shown only while promotion.isLabelVisible is true, even when the outer animation is
        // visible.
        ConditionalTextBubble(
            visible = promotion.isLabelVisible,
            shape = RoundedCornerShape(3.dp),
            tipSize = DpSize(8.dp, 8.dp),
            tipPlacement = TipPlacement.BottomStart(tipDistanceFromCenter = 24.dp),
            modifier =
                Modifier
                    .widthIn(max = 200.dp)
                    .clearAndSetSemantics {},
            content = TitleLabelContent(promotion),
        )
    }
}
