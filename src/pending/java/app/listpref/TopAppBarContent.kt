/*
 * Column-scoped composable lambda whose whole content is one Img call.
 */
package app.listpref

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.ui.compose.Img

internal val TopAppBarContent: @Composable ColumnScope.() -> Unit = {
    Img()
}
