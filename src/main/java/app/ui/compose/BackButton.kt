/*
 * Both composables build a Material 3 TopAppBar with a transparent container and a back-arrow
 * IconButton in the navigation slot, tinting the arrow with the white of the current theme colors
 * state. BackButton puts the caller's content in the title slot and its contentDescription lambda
 * in the actions slot. LabeledButton shows optional text as the title and draws a
 * selrilixBackground behind the bar.
 */
package app.ui.compose

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.ColorSchemeLocal
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackButton(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    onBackClick: () -> Unit,
    contentDescription: @Composable RowScope.() -> Unit,
) {
    // Only the container and navigation icon colors are overridden, so the title and actions keep
    // their TopAppBarDefaults colors.
    val buttonColors = TopAppBarDefaults.topAppBarColors(
        containerColor = Color.Transparent,
        navigationIconContentColor = ColorSchemeLocal.LocalColorsState.current.value.white,
    )

    TopAppBar(
        title = { content() },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                // The arrow has no accessibility label of its own, because contentDescription is
                // null.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = contentDescription,
        colors = buttonColors,
    )
}

/**
 * Unlike BackButton, the title text is optional and the actions slot defaults to empty, so a
 * caller can pass only onClick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LabeledButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit = {},
) {
    // The title and action content are tinted white as well, along with the navigation icon.
    val buttonColors = TopAppBarDefaults.topAppBarColors(
        containerColor = Color.Transparent,
        navigationIconContentColor = ColorSchemeLocal.LocalColorsState.current.value.white,
        titleContentColor = ColorSchemeLocal.LocalColorsState.current.value.white,
        actionIconContentColor = ColorSchemeLocal.LocalColorsState.current.value.white,
    )
    // The medium background (the front page header's) is applied before the caller's modifier, so
    // the caller's padding or size wraps around it instead of clipping it.
    val nonTransparentModifier = Modifier
        .selrilixBackground(0.dp) { medium }
        .then(modifier)

    TopAppBar(
        title = {
            if (text != null) {
                Text(text)
            }
        },
        modifier = nonTransparentModifier,
        navigationIcon = {
            IconButton(onClick = onClick) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = content,
        colors = buttonColors,
    )
}
