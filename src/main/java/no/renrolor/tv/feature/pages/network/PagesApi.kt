/*
 * Declares the Retrofit endpoints for pages, subpages, single plugs, personalised pages and live
 * plugs, each a suspend GET that returns its parsed response body. Callers choose between
 * getPage/getSubPage and their personalised counterparts. The personalised calls require a
 * non-null contentGroup; on the other calls Retrofit leaves a null query argument out of the URL.
 */
package no.renrolor.tv.feature.pages.network

import androidx.annotation.Keep
import solrivan.SolriVanApi
import pages.models.PageRequest
import models.PagesResponse
import plug.LivePlugsDto
import plug2.PlugDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Network APIs exposed from the backend.
 *
 * All functions are suspend functions, meaning they can only be consumed from a coroutine.
 */
@Keep
public interface PagesApi : SolriVanApi {

    /**
     * The leading slash resolves each path against the host root of the base URL, so any path
     * segment in the base URL is dropped.
     */
    @GET("/v4.5/pages")
    public suspend fun getAllPages(
        @Query("contentGroup") contentGroup: String?,
    ): PagesResponse

    /**
     * Overrides SolriVanApi so that live plugs are fetched from this same backend.
     */
    @GET("/v4.5/live")
    override suspend fun getSolriVanPlugs(
        @Query("contentGroup") contentGroup: String?,
        @Query("age") age: Int?,
        @Query("addFakeTestPlugs") addFakeTestPlugs: Boolean?,
        @Query("regionId") regionId: String?,
    ): LivePlugsDto

    /**
     * pageId and subpageId are inserted as path segments, which Retrofit URL-encodes.
     * includeLinkPlugs defaults to null, so that parameter is omitted unless a caller sets it.
     */
    @GET("/v4.5/pages/{pageId}")
    public suspend fun getPage(
        @Path("pageId") pageId: String,
        @Query("contentGroup") contentGroup: String?,
        @Query("age") age: Int?,
        @Query("includeLinkPlugs") includeLinkPlugs: Boolean? = null,
    ): PageRequest

    @GET("/v4.5/pages/{pageId}/{subpageId}")
    public suspend fun getSubPage(
        @Path("pageId") pageId: String,
        @Path("subpageId") subpageId: String,
        @Query("contentGroup") contentGroup: String?,
        @Query("age") age: Int?,
        @Query("includeLinkPlugs") includeLinkPlugs: Boolean? = null,
    ): PageRequest

    @GET("/v4.5/plugs/{plugRef}")
    public suspend fun getPlug(
        @Path("plugRef") plugRef: String,
    ): PlugDto

    /**
     * Here contentGroup is non-nullable, so this query parameter is always sent.
     */
    @GET("/v4.5/personalised-pages/{pageId}")
    public suspend fun getPersonalisedPage(
        @Path("pageId") pageId: String,
        @Query("contentGroup") contentGroup: String,
        @Query("age") age: Int?,
        @Query("includeLinkPlugs") includeLinkPlugs: Boolean? = null,
    ): PageRequest

    @GET("/v4.5/personalised-pages/{pageId}/{subpageId}")
    public suspend fun getPersonalisedSubPage(
        @Path("pageId") pageId: String,
        @Path("subpageId") subpageId: String,
        @Query("contentGroup") contentGroup: String,
        @Query("age") age: Int?,
        @Query("includeLinkPlugs") includeLinkPlugs: Boolean? = null,
    ): PageRequest

    public companion object
}
