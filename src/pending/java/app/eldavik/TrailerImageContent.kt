package app.eldavik

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.item.ItemState

/**
 * Content that renders the icon of the given item inside an animated visibility scope.
 *
 * @param itemState: item whose icon resource is shown
 */
fun TrailerImageContent(itemState: ItemState): @Composable AnimatedVisibilityScope.() -> Unit = {
    Image(painter = painterResource(itemState.icon), contentDescription = null)
}
