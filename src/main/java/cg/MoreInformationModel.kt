package cg

import app.episode.item.MoreInformation
import no.renrolor.tv.R

// title is a string resource id
data class MoreInformationModel(
    val title: Int = R.string.program_info_more_information,
    val moreInformation: MoreInformation
)
