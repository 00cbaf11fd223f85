/*
 * Keeps composable content as stored lambdas so callers reuse the same instances. The top-bar
 * lambda hosts a bubble. The primary button content draws a top app bar with that lambda as its
 * actions. The large button content shows the home tab title in the colour the button passes in.
 */
package app.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import app.theme.StringResources
import app.theme.TypographyStyles
import app.ui.compose.BubbleHost
import app.ui.compose.NrkTopAppBarWithBackground

object ContentLambdas {
    val topBarContent: @Composable RowScope.() -> Unit = {
        BubbleHost()
    }

    /**
     * topBarContent is read only when this lambda runs, which is after the object has finished
     * initialising.
     */
    val primaryButtonContent: @Composable () -> Unit = {
        NrkTopAppBarWithBackground(
            title = StringResources.string(R.string.apply),
            navigationIcon = null,
            actions = topBarContent
        )
    }

    val largeButtonContent: @Composable RowScope.(Color) -> Unit = { primaryColor ->
        Text(
            text = StringResources.string(R.string.home_tab_title),
            color = primaryColor,
            style = TypographyStyles.cache.current.subhead1
        )
    }
}
