/*
 * Top-level response: links are read from the JSON key "_links", prompts from embedded.
 */
package no.renrolor.tv.feature.pages.loginteaser

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class LoginPromptDto(
    @Json(name = "_links") val links: Links,
    val embedded: Embedded,
)
