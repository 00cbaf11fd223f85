/*
 * Search parameters as a data object, where Moshi maps the JSON key q to query, and medium and
 * maxResultsPerPage may be null.
 */
package no.renrolor.tv.core.model.search

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
data class SearchParamsDto(
        val medium: Int?,
        @Json(name = "q") val query: String,
        val page: String,
        val categories: String,
        val maxResultsPerPage: Int?,
        val includeHighLights: Boolean)
