/*
 * Three constant values; @Keep stops code shrinking from renaming or removing them.
 */
package no.renrolor.tv.frontpage.search

import androidx.annotation.Keep

@Keep
enum class SearchItemType {
    SERIE, EPISODE, PROGRAM
}
