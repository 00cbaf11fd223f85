/*
 * Calls configureDialogWindow, then renders the supplied content for the given back stack entry.
 */
package app.navigation.tv

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import dialog.configureDialogWindow

@Composable
fun BackStackEntryContent(
    backStackEntry: NavBackStackEntry,
    content: @Composable (NavBackStackEntry) -> Unit
) {
    configureDialogWindow()

    content(backStackEntry)
}
