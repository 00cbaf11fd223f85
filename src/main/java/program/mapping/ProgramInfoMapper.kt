/*
 * Builds the more-information panel for a program page. It has a category pair and two groups of
 * label/value rows; each label is a string resource and each value is dynamic text from the DTO.
 * The first group holds the availability window and geo-blocking, and the second holds age limit,
 * production year, duration and original title. A missing age rating, production year or original
 * title becomes an empty string instead of a dropped row, so the groups always have three and four
 * rows. Production year and duration are also returned as plain fields.
 */
package program.mapping

import app.episode.item.MoreInformation
import app.ui.text.UiText
import no.renrolor.tv.R
import no.renrolor.tv.library.series.data.network.model.program.ProgramPageDto

object ProgramInfoMapper {
    fun toProgramInfo(program: ProgramPageDto): MoreInformation {
        val category = UiText.StringResource(R.string.program_info_category) to UiText.DynamicString(program.moreInformation.category.displayValue)
        val year = program.moreInformation.productionYear ?: ""
        val duration = program.moreInformation.duration.displayValue

        return MoreInformation(
            category = category,
            infoList = listOf(
                listOf(
                    UiText.StringResource(R.string.program_info_available_from) to UiText.DynamicString(program.moreInformation.usageRights.from.displayValue),
                    UiText.StringResource(R.string.program_info_available_to) to UiText.DynamicString(program.moreInformation.usageRights.to.displayValue),
                    UiText.StringResource(R.string.program_info_geo_block) to UiText.DynamicString(program.moreInformation.usageRights.geoBlock.displayValue),
                ),
                listOf(
                    UiText.StringResource(R.string.program_info_age_limit) to UiText.DynamicString(program.moreInformation.legalAge.body.rating?.displayAge ?: ""),
                    UiText.StringResource(R.string.program_info_production_year) to UiText.DynamicString(program.moreInformation.productionYear ?: ""),
                    UiText.StringResource(R.string.program_info_duration) to UiText.DynamicString(program.moreInformation.duration.displayValue),
                    UiText.StringResource(R.string.program_info_original_title) to UiText.DynamicString(program.moreInformation.originalTitle ?: ""),
                )
            ),
            productionYear = year,
            duration = duration
        )
    }
}
