package cg

import app.episode.item.MoreInformation

// title is a string resource id
data class MoreInformationModel(
    val title: Int = 2131886925,
    val moreInformation: MoreInformation
)
