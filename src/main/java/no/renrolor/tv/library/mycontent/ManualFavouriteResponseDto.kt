/*
 * Response for a manual favourite; its links come from the JSON _links key.
 */
package no.renrolor.tv.library.mycontent

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ManualFavouriteResponseDto(@Json(name = "_links") val links: FavouriteCreatedHalLinks)
