package program.mapping

import app.episode.item.MoreInformation2
import app.ui.text.UiText
import no.renrolor.tv.library.series.data.network.model.program.ProgramPageDto

object ProgramInfoMapper {
    fun toProgramInfo(program: ProgramPageDto): MoreInformation2 {
        // Every label comes from a string resource id and every value is wrapped as dynamic text.
        val category = UiText.ResourceText(2131886922) to UiText.DynamicText(program.moreInformation.category.displayValue)
        val year = program.moreInformation.productionYear ?: ""
        val duration = program.moreInformation.duration.displayValue

        // Details form two groups: usage rights (from, to, geo block), then age rating, production
        // year, duration and original title.
        return MoreInformation2(
            category = category,
            details = listOf(
                listOf(
                    UiText.ResourceText(2131886919) to UiText.DynamicText(program.moreInformation.usageRights.from.displayValue),
                    UiText.ResourceText(2131886921) to UiText.DynamicText(program.moreInformation.usageRights.to.displayValue),
                    UiText.ResourceText(2131886920) to UiText.DynamicText(program.moreInformation.usageRights.geoBlock.displayValue),
                ),
                listOf(
                    UiText.ResourceText(2131886918) to UiText.DynamicText(program.moreInformation.legalAge.body.rating?.displayAge ?: ""),
                    UiText.ResourceText(2131886927) to UiText.DynamicText(program.moreInformation.productionYear ?: ""),
                    UiText.ResourceText(2131886924) to UiText.DynamicText(program.moreInformation.duration.displayValue),
                    UiText.ResourceText(2131886926) to UiText.DynamicText(program.moreInformation.originalTitle ?: ""),
                )
            ),
            website = year,
            channelId = duration
        )
    }
}
