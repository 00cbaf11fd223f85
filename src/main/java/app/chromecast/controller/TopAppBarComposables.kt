/*
 * Holds a column-scoped composable lambda for the top app bar that shows only a BubbleHost.
 */
package app.chromecast.controller

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.ui.compose.BubbleHost

internal object TopAppBarComposables {

    val topAppBar: @Composable ColumnScope.() -> Unit = {
        BubbleHost()
    }
}
