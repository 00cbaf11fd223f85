/*
 * Declares the Retrofit interface for Selrilix colour palettes and the Moshi-shaped response
 * models it returns. Each palette call yields a Colors object of fifteen hex-style strings, which
 * toNrkColors converts into the UI theme's SelrilixColors. The default-colours call returns a
 * DefaultColors tree instead. That tree holds one DefaultBaseColors per JSON key, and its map
 * turns each key's nested base palette into the theme's DefaultSelrilixColorSet.
 */
package no.renrolor.tv.library.selrilix

import androidx.annotation.Keep
import com.squareup.moshi.Json
import no.renrolor.tv.core.ui.theme.DefaultSelrilixColorSet
import no.renrolor.tv.core.ui.theme.DefaultSelrilixColors
import no.renrolor.tv.core.ui.theme.SelrilixColors
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit endpoints for Selrilix palettes. Every palette call sends the same versioned Accept
 * header, so a new endpoint needs it too or the response shape may differ.
 */
interface SelrilixApi {

    @GET("/tv/program/{programId}")
    @Headers("Accept: application/vnd.nrk.selrilix.palette.2.0+json")
    suspend fun getProgramColors(@Path("programId") programId: String, @Query("age") age: Int?): Colors

    @GET("/tv/series/{seriesId}")
    @Headers("Accept: application/vnd.nrk.selrilix.palette.2.0+json")
    suspend fun getSeriesColors(@Path("seriesId") seriesId: String, @Query("age") age: Int?): Colors

    @GET("/tv/channel/{channelId}")
    @Headers("Accept: application/vnd.nrk.selrilix.palette.2.0+json")
    suspend fun getChannelColors(@Path("channelId") channelId: String, @Query("age") age: Int?): Colors

    @GET
    @Headers("Accept: application/vnd.nrk.selrilix.palette.2.0+json")
    suspend fun getColorsByUrl(@Url fullUrl: String, @Query("age") age: String?): Colors

    /**
     * This call sends a different versioned Accept type from the palette calls, matching the
     * DefaultColors shape rather than Colors.
     */
    @GET("/tv/default")
    @Headers("Accept: application/vnd.nrk.selrilix.default.2.0+json")
    suspend fun getDefaultColors(): DefaultColors

    /**
     * Keep stops the shrinker from removing or renaming this class, so reflective JSON mapping
     * still finds properties that match the response fields.
     */
    @Keep
    data class Colors(
        val light: String,
        val white: String,
        val whiteMedium30: String,
        val whiteDark30: String,
        val medium: String,
        val mediumLight5: String,
        val mediumLight10: String,
        val mediumLight20: String,
        val mediumDark40: String,
        val medium75: String,

        val dark: String,
        val dark75: String,

        val darkBlack50: String,
        val disabledOnMedium: String,
        val disabledOnDark: String,
    ) {
        /**
         * Each string goes through SelrilixColors.parseColor, so one unparseable value fails the
         * whole conversion.
         */
        fun toNrkColors(): SelrilixColors {
            return SelrilixColors(
                light = SelrilixColors.parseColor(light),
                white = SelrilixColors.parseColor(white),
                whiteMedium30 = SelrilixColors.parseColor(whiteMedium30),
                whiteDark30 = SelrilixColors.parseColor(whiteDark30),
                medium = SelrilixColors.parseColor(medium),
                mediumLight5 = SelrilixColors.parseColor(mediumLight5),
                mediumLight10 = SelrilixColors.parseColor(mediumLight10),
                mediumLight20 = SelrilixColors.parseColor(mediumLight20),
                mediumDark40 = SelrilixColors.parseColor(mediumDark40),
                medium75 = SelrilixColors.parseColor(medium75),
                dark = SelrilixColors.parseColor(dark),
                dark75 = SelrilixColors.parseColor(dark75),
                darkBlack50 = SelrilixColors.parseColor(darkBlack50),
                disabledOnMedium = SelrilixColors.parseColor(disabledOnMedium),
                disabledOnDark = SelrilixColors.parseColor(disabledOnDark),
            )
        }
    }

    /**
     * Json annotations bind the numeric JSON keys to named properties, since Kotlin identifiers
     * cannot start with a digit; all five entries are non-null.
     */
    @Keep
    data class DefaultColors(
        val default: DefaultBaseColors,
        @Json(name = "5")
        val five: DefaultBaseColors,
        @Json(name = "9")
        val nine: DefaultBaseColors,
        @Json(name = "13")
        val thirteen: DefaultBaseColors,
        @Json(name = "18")
        val eighteen: DefaultBaseColors
    ) {
        /**
         * Each entry is converted through DefaultBaseColors.map, so one unparseable colour in any
         * entry fails the whole set.
         */
        fun map(): DefaultSelrilixColorSet {
            return DefaultSelrilixColorSet(
                five = five.map(),
                nine = nine.map(),
                thirteen = thirteen.map(),
                eighteen = eighteen.map(),
                default = default.map()
            )
        }
    }

    /**
     * The JSON nests each palette under a "base" object, and this wrapper mirrors that nesting.
     */
    @Keep
    data class DefaultBaseColors(
        val base: Colors
    ) {
        /**
         * The palette is wrapped without change after conversion through Colors.toNrkColors.
         */
        fun map(): DefaultSelrilixColors {
            return DefaultSelrilixColors(base.toNrkColors())
        }
    }
}
