package program.mapping

import app.episode.item.MoreInformation
import app.ui.text.UiText
import no.renrolor.tv.library.series.data.network.model.program.ProgramPageDto

object ProgramInfoMapper {
    fun toProgramInfo(program: ProgramPageDto): MoreInformation {
        // Every label comes from a string resource id and every value is wrapped as dynamic text.
        val category = UiText.StringResource(2131886922) to UiText.DynamicString(program.moreInformation.category.displayValue)
        val year = program.moreInformation.productionYear ?: ""
        val duration = program.moreInformation.duration.displayValue

        // Details form two groups: usage rights (from, to, geo block), then age rating, production
        // year, duration and original title.
        return MoreInformation(
            category = category,
            infoList = listOf(
                listOf(
                    UiText.StringResource(2131886919) to UiText.DynamicString(program.moreInformation.usageRights.from.displayValue),
                    UiText.StringResource(2131886921) to UiText.DynamicString(program.moreInformation.usageRights.to.displayValue),
                    UiText.StringResource(2131886920) to UiText.DynamicString(program.moreInformation.usageRights.geoBlock.displayValue),
                ),
                listOf(
                    UiText.StringResource(2131886918) to UiText.DynamicString(program.moreInformation.legalAge.body.rating?.displayAge ?: ""),
                    UiText.StringResource(2131886927) to UiText.DynamicString(program.moreInformation.productionYear ?: ""),
                    UiText.StringResource(2131886924) to UiText.DynamicString(program.moreInformation.duration.displayValue),
                    UiText.StringResource(2131886926) to UiText.DynamicString(program.moreInformation.originalTitle ?: ""),
                )
            ),
            productionYear = year,
            duration = duration
        )
    }
}
