/*
 * Draws the speech bubble that appears above the floating promotion image while PromotionButton's
 * AnimatedVisibility is visible. The class is itself a composable lambda over the visibility
 * scope. PromotionButton builds one and calls it with that scope, and the bubble's body is a
 * TitleLabelContent built from the same promotion.
 */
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
import app.ui.compose.TipBubble
import app.ui.compose.BubbleArrangement

/**
 * Content run inside the promotion's AnimatedVisibility.
 */
internal class AnimatedSectionContent(
    private val promotion: FloatingPromotionUiModel,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    /**
     * The 200dp width cap matches PromotionButton's 200dp column. Clearing semantics hides the
     * bubble text from accessibility services, which leaves the image's content description.
     */
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Drawn in the promotion's bubble colour whenever the outer animation is visible.
        TipBubble(
            color = promotion.textBubbleColor,
            shape = RoundedCornerShape(3.dp),
            tipSize = DpSize(8.dp, 8.dp),
            tipArrangement = BubbleArrangement.BottomStart(startPadding = 24.dp),
            modifier =
                Modifier
                    .widthIn(max = 200.dp)
                    .clearAndSetSemantics {},
            content = { TitleLabelContent(promotion)() },
        )
    }
}
