/*
 * HAL links sent back for a created favourite, holding its delete link.
 */
package no.renrolor.tv.library.mycontent

import androidx.annotation.Keep
import no.renrolor.tv.core.common.SimpleLinkDto

@Keep
data class FavouriteCreatedHalLinks(val deleteFavourite: SimpleLinkDto)
