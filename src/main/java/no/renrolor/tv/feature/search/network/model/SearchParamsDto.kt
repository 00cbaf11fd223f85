/*
 * Search parameters read through Moshi: the JSON key q fills query, and medium and
 * maxResultsPerPage may be null.
 */
package no.renrolor.tv.feature.search.network.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class SearchParamsDto(
    val medium: Int?,
    @Json(name = "q") val query: String,
    val page: String,
    val categories: String,
    val maxResultsPerPage: Int?,
    val includeHighLights: Boolean,
)
