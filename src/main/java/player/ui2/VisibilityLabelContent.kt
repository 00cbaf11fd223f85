/*
 * Shows a headline text whose string resource follows whether the extra controls are visible.
 */
package player.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.theme.TypographyStyles
import androidx.compose.ui.res.stringResource

@Composable
internal fun AnimatedVisibilityScope.VisibilityLabelContent(isControlsVisible: State<Boolean>) {
    Text(
        text = stringResource(
            id = when (isControlsVisible.value) {
                true -> R.string.extra_controls_visible
                else -> R.string.extra_controls_hidden
            }
        ),
        style = TypographyStyles.cache.current.headline
    )
}
