/*
 * Holds an optional pair of offset timestamps; either bound may be null.
 */
package no.renrolor.tv.feature.pages.loginteaser

import androidx.annotation.Keep
import java.time.OffsetDateTime

@Keep
data class Conditions(
    val displayFrom: OffsetDateTime?,
    val displayTo: OffsetDateTime?,
)
