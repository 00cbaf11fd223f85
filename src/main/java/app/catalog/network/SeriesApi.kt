/*
 * Declares Retrofit suspend endpoints for series, seasons, extra material, navigation, instalments
 * and per-user primary actions. Some resources are fetched by ID through a fixed path, and others
 * by a full or relative link passed through @Url. Retrofit omits the contentGroup and
 * ageRestriction queries when they are null. These paths have no leading slash, so they resolve
 * against the base URL's path rather than the host root.
 */
package app.catalog.network

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import series.navigation.NavigationSections
import seasondto.ExtraMaterial
import content.ContentData
import adapters.content.ContentResult
import app.series.links.InstalmentsDto
import series.SeriesDto

interface SeriesApi {

    /**
     * The userId path segment makes the result per user, and Retrofit URL-encodes each path value.
     */
    @GET("tv/userdata/{userId}/primaryaction/{contentType}/{contentId}")
    suspend fun fetchPrimaryAction(
        @Path("userId") userId: String,
        @Path("contentType") contentType: String,
        @Path("contentId") contentId: String,
        @Query("contentGroup") contentGroup: String?,
        @Query("ageRestriction") ageRestriction: String?,
    ): ContentData

    /**
     * Returns ExtraMaterial, the same type that fetchExtramaterial and fetchSeason return.
     */
    @GET
    suspend fun fetchSeasonByLink(
        @Url seasonLink: String,
        @Query("contentGroup") contentGroup: String?,
        @Query("ageRestriction") ageRestriction: String?,
    ): ExtraMaterial

    @GET("tv/catalog/series/{seriesId}/extramaterial")
    suspend fun fetchExtramaterial(
        @Path("seriesId") seriesId: String,
        @Query("contentGroup") contentGroup: String?,
        @Query("ageRestriction") ageRestriction: String?,
    ): ExtraMaterial

    /**
     * Works like fetchPrimaryAction, but an extra seasonId path segment narrows the result to one
     * season.
     */
    @GET("tv/userdata/{userId}/primaryaction/{contentType}/{contentId}/season/{seasonId}")
    suspend fun fetchSeasonPrimaryAction(
        @Path("userId") userId: String,
        @Path("contentType") contentType: String,
        @Path("contentId") contentId: String,
        @Path("seasonId") seasonId: String,
        @Query("contentGroup") contentGroup: String?,
        @Query("ageRestriction") ageRestriction: String?,
    ): ContentData

    /**
     * The preview query is always sent, as false by default, while embeddedInstalmentsPageSize is
     * left out while it is null.
     */
    @GET
    suspend fun fetchSeriesByLink(
        @Url seriesLink: String,
        @Query("contentGroup") contentGroup: String?,
        @Query("ageRestriction") ageRestriction: String?,
        @Query("preview") preview: Boolean = false,
        @Query("embeddedInstalmentsPageSize") embeddedInstalmentsPageSize: Int? = null,
    ): ContentResult<SeriesDto>

    /**
     * Unlike the other catalog calls here, this one takes no ageRestriction query.
     */
    @GET("tv/catalog/series/{seriesId}/navigation")
    suspend fun fetchSeriesNavigation(
        @Path("seriesId") seriesId: String,
        @Query("contentGroup") contentGroup: String?,
    ): NavigationSections

    @GET
    suspend fun fetchInstalmentByLink(
        @Url instalmentLink: String,
        @Query("contentGroup") contentGroup: String?,
        @Query("ageRestriction") ageRestriction: String?,
    ): InstalmentsDto

    @GET("tv/catalog/series/{seriesId}/seasons/{seasonId}")
    suspend fun fetchSeason(
        @Path("seriesId") seriesId: String,
        @Path("seasonId") seasonId: String,
        @Query("contentGroup") contentGroup: String?,
        @Query("ageRestriction") ageRestriction: String?,
    ): ExtraMaterial

    /**
     * The ID-based counterpart of fetchSeriesByLink, with the same query defaults and result type.
     */
    @GET("tv/catalog/series/{seriesId}")
    suspend fun fetchSeries(
        @Path("seriesId") seriesId: String,
        @Query("contentGroup") contentGroup: String?,
        @Query("ageRestriction") ageRestriction: String?,
        @Query("preview") preview: Boolean = false,
        @Query("embeddedInstalmentsPageSize") embeddedInstalmentsPageSize: Int? = null,
    ): ContentResult<SeriesDto>
}
