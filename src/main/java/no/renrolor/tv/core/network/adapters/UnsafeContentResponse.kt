/*
 * Response shape that nests an InappropriateContent object under the inappropriateContent key.
 */
package no.renrolor.tv.core.network.adapters

import androidx.annotation.Keep

@Keep
data class UnsafeContentResponse(
    val inappropriateContent: InappropriateContent
)
