package search.model

import app.common.PlugImage.Image2
import app.compose3.SelrilixString
import kotlinx.collections.immutable.ImmutableList

/**
 * Content items shown with images, a title and an optional description.
 */
interface TitledItem : ContentItem {
    val images:ImmutableList<Image2>
    val title:SelrilixString
    val description:SelrilixString?
}
