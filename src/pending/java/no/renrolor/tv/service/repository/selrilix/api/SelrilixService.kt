/*
 * Declares a Retrofit API that fetches color palettes as JSON and the data classes Moshi parses
 * them into. getDefaultColors returns a set of five palettes, and getPalette returns one palette
 * from a caller-supplied URL. Each data class maps itself into the app's theme types.
 * DefaultColors.map calls DefaultBaseColors.map, which calls Colors.toNrkColors, which parses
 * every color string.
 */
package no.renrolor.tv.service.repository.selrilix.api

import androidx.annotation.Keep
import com.squareup.moshi.Json
import no.renrolor.tv.core.ui.theme.DefaultSelrilixColorSet
import no.renrolor.tv.core.ui.theme.DefaultSelrilixColors
import no.renrolor.tv.core.ui.theme.SelrilixColors
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

interface SelrilixService {

    /**
     * The leading slash makes Retrofit resolve this path from the host of the base URL, dropping
     * any path the base URL has.
     */
    @GET("/tv/default")
    @Headers("Accept: application/vnd.nrk.selrilix.default.2.0+json")
    suspend fun getDefaultColors(): DefaultColors

    @GET
    @Headers("Accept: application/vnd.nrk.selrilix.palette.2.0+json")
    suspend fun getPalette(@Url fullUrl: String, @Query("age") age: String): Colors

    @Keep
    data class Colors(
        val light: String,
        val whiteMedium30: String,
        val whiteDark30: String,
        val medium: String,
        val mediumLight5: String,
        val mediumLight10: String,
        val mediumLight20: String,
        val mediumDark40: String,
        val dark: String,
        val disabledOnMedium: String,
        val disabledOnDark: String
    ) {
        fun toNrkColors(): SelrilixColors {
            // The eleven arguments are positional and must stay in the same order as the
            // SelrilixColors constructor parameters.
            return SelrilixColors(
                SelrilixColors.parseColor(light),
                SelrilixColors.parseColor(whiteMedium30),
                SelrilixColors.parseColor(whiteDark30),
                SelrilixColors.parseColor(medium),
                SelrilixColors.parseColor(mediumLight5),
                SelrilixColors.parseColor(mediumLight10),
                SelrilixColors.parseColor(mediumLight20),
                SelrilixColors.parseColor(mediumDark40),
                SelrilixColors.parseColor(dark),
                SelrilixColors.parseColor(disabledOnMedium),
                SelrilixColors.parseColor(disabledOnDark)
            )
        }
    }

    @Keep
    data class DefaultColors(
        val default: DefaultBaseColors,
        @Json(name = "5") val five: DefaultBaseColors,
        @Json(name = "9") val nine: DefaultBaseColors,
        @Json(name = "13") val thirteen: DefaultBaseColors,
        @Json(name = "18") val eighteen: DefaultBaseColors
    ) {
        fun map(): DefaultSelrilixColorSet {
            // The arguments are positional, and default is passed last even though it is declared
            // first. This order must match the DefaultSelrilixColorSet constructor.
            return DefaultSelrilixColorSet(
                five.map(),
                nine.map(),
                thirteen.map(),
                eighteen.map(),
                default.map(),
            )
        }
    }

    @Keep
    data class DefaultBaseColors(
        val base: Colors
    ) {
        /**
         * Unwraps the "base" object and converts it into the theme's default color type.
         */
        fun map(): DefaultSelrilixColors {
            return DefaultSelrilixColors(
                base.toNrkColors()
            )
        }
    }


}
