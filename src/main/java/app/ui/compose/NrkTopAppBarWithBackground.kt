package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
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

/** The bar with [content] in place of a title; a tap on the bar's content row outside its buttons calls [onNavigationClick]. */
@Composable
fun NrkTopAppBarWithBackground(
    onNavigationClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    NrkTopAppBarWithBackground(title = "", navigationIcon = {
        Row(Modifier.clickable(onClick = onNavigationClick), verticalAlignment = Alignment.CenterVertically, content = content)
    }) { }
}

/** The app's name as the top bar's logo. */
@Composable
fun TopBarLogo() {
    Text(stringResource(R.string.app_name))
}
