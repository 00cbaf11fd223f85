/*
 * Holds a programme's extra details, such as its category, age rating, usage rights, duration,
 * original title and broadcasts, as nested immutable data classes. Each class is marked @Keep so
 * that code shrinking neither removes nor renames it. The nested types are plain values with no
 * behaviour of their own, and only transmissions has a default.
 */
package no.renrolor.tv.library.series.data.network.model.program

import androidx.annotation.Keep
import no.renrolor.tv.library.series.data.network.model.common.AgeRestrictionResponse

@Keep
data class MoreInformation(
    val category: Category,
    val legalAge: LegalAge,
    val usageRights: UsageRights,
    val ageRestriction: AgeRestrictionResponse,
    val productionYear: String?,
    val duration: Duration,
    val originalTitle: String?,
    /** The film's broadcasts (its details tab shows them); absent from programme pages that have none. */
    val transmissions: Transmissions? = null,
) {
    /**
     * The first, last and next broadcasts may each be null on their own, independently of the
     * others.
     */
    @Keep
    data class Transmissions(
        val first: UsageRights.DateInfo?,
        val last: UsageRights.DateInfo?,
        val next: UsageRights.DateInfo?,
    )

    @Keep
    data class Category(
        val id: String?,
        val displayValue: String,
    )

    @Keep
    data class Duration(
        val seconds: Int,
        val displayValue: String,
    )

    @Keep
    data class LegalAge(
        val legalReference: String?,
        val body: Body,
    ) {
        @Keep
        data class Body(
            val rating: Rating?,
        ) {
            /**
             * Rating is nullable in Body, so a legal age can carry a reference and body without
             * any rating.
             */
            @Keep
            data class Rating(
                val code: String,
                val displayValue: String,
                val displayAge: String,
            )
        }
    }

    @Keep
    data class UsageRights(
        val from: DateInfo,
        val to: DateInfo,
        val geoBlock: GeoBlock,
        val offline: Boolean,
    ) {
        /**
         * Dates are kept only as display strings, never parsed, and Transmissions reuses this type
         * for its broadcast dates.
         */
        @Keep
        data class DateInfo(
            val displayValue: String,
        )

        @Keep
        data class GeoBlock(
            val isGeoBlocked: Boolean,
            val displayValue: String,
        )
    }
}
