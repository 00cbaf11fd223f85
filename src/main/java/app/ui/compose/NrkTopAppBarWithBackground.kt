package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import app.theme.ColorSchemeLocal

/**
 * A screen's top app bar on the colour scheme's background: [title], the optional [navigationIcon]
 * and the [actions] at its end, drawn in the scheme's white.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NrkTopAppBarWithBackground(
    title: String,
    navigationIcon: (@Composable () -> Unit)?,
    actions: @Composable RowScope.() -> Unit,
) {
    val colors = ColorSchemeLocal.LocalColorsState.current.value
    TopAppBar(
        title = { Text(title) },
        navigationIcon = { navigationIcon?.invoke() },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = colors.dark,
            navigationIconContentColor = colors.white,
            titleContentColor = colors.white,
            actionIconContentColor = colors.white,
        ),
    )
}
