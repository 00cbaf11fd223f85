/*
 * Renders a full-width primary button that runs onClick, with the label and heart icon from
 * FavoriteButtonSingletons.buttonContent as its content; dimensions and shapes are read from
 * composition locals at each composition.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalShapes
import app.theme.LocalNrkDimensions
import app.theme.resolveAdultShape
import app.compose3.PrimarySelrilixButton

@Composable
fun showActionButton(onClick: () -> Unit) {
    val dimens = LocalNrkDimensions.current
    // Start and end padding follow the theme's nrkSmall, while top and bottom stay fixed at 10dp.
    val padding = PaddingValues(dimens.nrkSmall, 10.dp, dimens.nrkSmall, 10.dp)
    val shapes = LocalShapes.current
    // Takes the medium entry of the shape set via resolveAdultShape.
    val adultShape = shapes.resolveAdultShape { medium }

    PrimarySelrilixButton(
        modifier = Modifier.fillMaxWidth(1f),
        horizontalArrangement = Arrangement.SpaceBetween,
        contentPadding = padding,
        shape = adultShape,
        onClick = onClick,
        content = FavoriteButtonSingletons.buttonContent
    )
}
