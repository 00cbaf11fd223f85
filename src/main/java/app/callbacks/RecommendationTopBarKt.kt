/*
 * Shows the top app bar with the logo and a back icon button. The bar's navigation click and the
 * icon button both send OnBackClick to the handler.
 */
package app.callbacks

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.screen.actions.ScreenAction
import app.ui.compose.NrkTopAppBarWithBackground
import app.ui.compose.TopBarLogo

/**
 * Top bar with back navigation.
 */
@Composable
fun RecommendationTopBar(onAction: (ScreenAction) -> Unit) {
    NrkTopAppBarWithBackground(
        onNavigationClick = { onAction(ScreenAction.OnBackClick) },
    ) {
        TopBarLogo()
        // Uses the shared navigation icon lambda as its content.
        IconButton(
            onClick = { onAction(ScreenAction.OnBackClick) },
            content = NavigationIconComposables.navigationIconContent,
        )
    }
}
