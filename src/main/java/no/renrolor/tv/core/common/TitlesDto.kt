/*
 * A pair of optional title and subtitle strings.
 */
package no.renrolor.tv.core.common

import androidx.annotation.Keep

@Keep
data class TitlesDto(val title: String?, val subtitle: String?)
