/*
 * Holds a category pair and rows of label/value pairs, plus year and duration.
 */
package app.episode.item

import app.ui.text.UiText

data class MoreInformation(
    val category: Pair<UiText, UiText>,
    val infoList: List<List<Pair<UiText, UiText>>>,
    val productionYear: String,
    val duration: String
)
