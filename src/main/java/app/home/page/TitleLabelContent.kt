/*
 * Draws the promotion's text resource as centred black text with subhead1 typography and 10dp by
 * 5dp padding. AnimatedSectionContent invokes it as its bubble content, so it must run inside a
 * composition to resolve the string and typography locals.
 */
package app.home.page

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.syteto.FloatingPromotionUiModel
import app.theme.TypographyStyles
import androidx.compose.ui.res.stringResource

internal class TitleLabelContent(
    private val promotion: FloatingPromotionUiModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = stringResource(promotion.promotionTextRes),
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
            color = Color.Black,
            textAlign = TextAlign.Center,
            style = TypographyStyles.cache.current.subhead1,
        )
    }
}
