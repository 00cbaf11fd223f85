/*
 * Extends ContentItem with the images, title and optional description that displayable results
 * share.
 */
package search.model

import app.common.ImageSelector.Image
import app.compose3.SelrilixString
import kotlinx.collections.immutable.ImmutableList

interface TitledItem : ContentItem {
    val images:ImmutableList<Image>
    val title:SelrilixString
    val description:SelrilixString?
}
