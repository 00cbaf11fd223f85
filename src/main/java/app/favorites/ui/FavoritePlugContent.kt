/*
 * Builds the title row shown under a favourite plug and returns it as a composable lambda for
 * FavoritePlug to pass to BasePlug. The row has a top spacer, then an added-to-list icon and gap
 * for manual favourites only, then a one-line title. The title's dark style follows the focus flag
 * owned by FavoritePlug. When LocalDenyAdultContent is true, the row is clipped to the medium
 * shape and the title shows a placeholder.
 */
package app.favorites.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.feature.category.ReadableText
import app.section.Section
import app.theme.LocalShapes
import app.theme.TypographyStyles
import modifiers.conditional
import no.renrolor.tv.R
import ui.icons.LocalNrkIcon

/**
 * Composition locals and favoriteState are read only when the returned lambda runs inside
 * composition, not when this function is called.
 */
fun FavoritePlugContent(
    plug: Section.NormalSection.NormalPlug,
    favoriteState: MutableState<Boolean>,
): @Composable () -> Unit = {
    Spacer(Modifier.height(dimensionResource(R.dimen.favorite_plug_spacing)))
    val shapes = LocalShapes.current
    val shouldApplyAdultRestriction = LocalDenyAdultContent.current
    val modifier =
        Modifier.conditional(shouldApplyAdultRestriction) { Modifier.clip(shapes.medium) }

    Row(
        modifier,
        Arrangement.Start,
        Alignment.Top,
    ) {
        // For favourites not added by hand, there is no icon and no gap, so the title starts at
        // the left edge of the row.
        if (plug.isManualFavourite) {
            // LocalNrkIcon picks between two drawables of the same icon; with a null content
            // description, the icon is treated as decorative.
            Image(
                painter = painterResource(if (LocalNrkIcon.current) R.drawable.ic_my_list_added_alternate else R.drawable.ic_my_list_added),
                contentDescription = null,
                modifier = Modifier.height(16.dp),
            )

            Spacer(
                Modifier.width(dimensionResource(R.dimen.toast_offset_below_action_bar)),
            )
        }

        // isDark is true only while the plug holds focus, because the flag is written by the focus
        // callback in FavoritePlug.
        ReadableText(
            text = plug.contentTitle,
            isDark = favoriteState.value,
            showPlaceholder = LocalDenyAdultContent.current,
            maxLines = 1,
            style = TypographyStyles.cache.current.preamble,
        )
    }
}
