package app.episode.item

import app.ui.text.UiText

/**
 * Each inner list is a group of label/value pairs shown together.
 */
data class MoreInformation(
    val category: Pair<UiText.Unidentified, UiText.Unidentified>,
    val infoList: List<List<Pair<UiText.Unidentified, UiText.Unidentified>>>,
    val productionYear: String,
    val duration: String
)
