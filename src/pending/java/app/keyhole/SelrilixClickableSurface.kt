/*
 * Renders the promotion card inside ColorSchemeLocal with null arguments, creating a new
 * PromotionContentLambda on each composition.
 */
package app.keyhole

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.ColorSchemeLocal

@Composable
internal fun SelrilixClickableSurface(
	modifier: Modifier,
	onClick: () -> Unit,
) {
	ColorSchemeLocal(null, null) {
		PromotionContentLambda(modifier = modifier, onClick = onClick).invoke()
	}
}
