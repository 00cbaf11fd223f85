/*
 * Pairs a program's title with its subtitle, both non-null strings.
 */
package no.renrolor.tv.library.series.data.network.model.program

import androidx.annotation.Keep

@Keep
data class Title(val title: String, val subtitle: String)
