/*
 * Renders a favourite toggle: a full-width button whose click target, icon and spoken state all
 * follow isFavorite, plus a caption shown only for series. Nothing is emitted unless showLabel or
 * isFavorite is true. showLabel chooses the caption text, and the Boolean from LocalNrkIcon
 * switches each icon between its outline and non-outline drawable.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.compose3.SelrilixText
import app.compose3.PrimarySelrilixButton
import app.mycontent.contextmenu.FavoriteKind
import app.theme.SelrilixComposeColors
import app.theme.LocalNrkDimensions
import app.theme.LocalNrkShapes
import app.theme.LocalTypographyStyle
import app.theme.resolveAdultShape
import epg.ui.resolveTextAlign
import ui.icons.LocalNrkIcon

/**
 * Maps the palette to its whiteMedium30 entry and is passed to SelrilixText as a colour lookup
 * rather than a fixed Color.
 */
private object FavoriteTextColor : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color = colors.whiteMedium30
}

// Favourite toggle button; for series an explanatory caption follows below it
@Composable
fun favoriteBar(
    kind: FavoriteKind,
    showLabel: Boolean,
    isFavorite: Boolean,
    onAddFavorite: () -> Unit,
    onDowngradeFavorite: () -> Unit,
) {
    // Example: with showLabel false and isFavorite false, the whole bar is skipped, caption
    // included; if either one is true, the button is drawn.
    if (showLabel || isFavorite) {
        val dimensions = LocalNrkDimensions.current
        // A tap on a current favourite calls onDowngradeFavorite, otherwise onAddFavorite; the
        // button only changes its look once the caller passes a new isFavorite.
        PrimarySelrilixButton(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            paddingValues = PaddingValues(dimensions.nrkSmall, 10.dp, dimensions.nrkSmall, 10.dp),
            onClick = if (isFavorite) onDowngradeFavorite else onAddFavorite,
            shape = resolveAdultShape(LocalNrkShapes.current) { it.medium },
        ) {
            Text(
                text = stringResource(R.string.type_surface_sub_head_1_new_favorite),
                style = LocalTypographyStyle.current.subhead1,
            )
            Icon(
                painter = painterResource(id = when {
                    // Four drawables are possible: isFavorite picks marked versus add, and a true
                    // LocalNrkIcon value picks the outline variant of either.
                    isFavorite -> if (LocalNrkIcon.current) R.drawable.type_watchlist_marked_filled_outline_new else R.drawable.type_watchlist_marked_filled_new
                    else -> if (LocalNrkIcon.current) R.drawable.type_watchlist_add_outline_new else R.drawable.type_watchlist_add_new
                }),
                contentDescription =
                    if (isFavorite) {
                        stringResource(
                            R.string.programpage_favoritt_is_on,
                        )
                    } else {
                        stringResource(R.string.programpage_favoritt_is_off)
                    },
            )
        }
        Spacer(Modifier.height(LocalNrkDimensions.current.nrkExtraSmall))

        // Only SERIES gets a caption. With showLabel true it uses the after-program text;
        // otherwise it uses the description text, and that branch is reached only when isFavorite
        // is true.
        if (kind == FavoriteKind.SERIES) {
            SelrilixText(
                modifier = Modifier.fillMaxWidth(),
                text =
                    stringResource(id =
                        if (showLabel) {
                            R.string.programpage_favoritter_serie_after_program
                        } else {
                            R.string.programpage_favoritter_serie_description
                        },
                    ),
                style = LocalTypographyStyle.current.caption2,
                color = FavoriteTextColor,
                textAlign = resolveTextAlign(TextAlign.Center),
            )
        }
    }
}
