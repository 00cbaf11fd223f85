/*
 * Holds an id and a name, both nullable, so either may be absent.
 */
package no.renrolor.tv.library.series

import androidx.annotation.Keep

@Keep
data class CategoryDto(
        val id: String?,
        val name: String?)
