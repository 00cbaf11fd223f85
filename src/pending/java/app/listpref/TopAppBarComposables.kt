/*
 * Exposes the internal top app bar content lambda under a public name.
 */
package app.listpref

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

val topAppBarBackground: @Composable ColumnScope.() -> Unit = TopAppBarContent
