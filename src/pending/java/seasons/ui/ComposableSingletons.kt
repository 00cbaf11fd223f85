/*
 * Holds the icon content for the season dialog's top-end button: a plus icon chosen per platform,
 * labelled with the empty-state string resource.
 */
package seasons.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.theme.NrkIcons
import app.theme.Resources
import app.theme.iconBasedOnPlatform
import app.theme.stringResource

internal val EmptyStateContent: @Composable () -> Unit = {
    Icon(
        painter = iconBasedOnPlatform(icon = NrkIcons.ForArrLightPlus, filled = NrkIcons.ForArrFilledPlus),
        contentDescription = stringResource(resource = Resources.String.series_season_selector_empty_state),
    )
}
