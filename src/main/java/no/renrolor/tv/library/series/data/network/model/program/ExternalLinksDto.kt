/*
 * Describes one external link by target and title, with an icon that may be null.
 */
package no.renrolor.tv.library.series.data.network.model.program

import androidx.annotation.Keep

@Keep
data class ExternalLinksDto(
    val href: String,
    val title: String,
    val icon: ExternalIcon?,
)
