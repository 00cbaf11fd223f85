/*
 * Holds one custom dimension entry: its name, numeric index and string value.
 */
package no.renrolor.tv.frontpage.models

import androidx.annotation.Keep

@Keep
data class CustomDimensionItemResponse(
    val name : String,
    val index: Int,
    val value: String
)
