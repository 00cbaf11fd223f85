/*
 * Lays out one row of program details: the duration, an optional production year, an age-limit
 * badge, and availability text. Each text takes its color either from a color-picking object or
 * straight from the current color state. All items share caption1 typography, and all but the last
 * take end padding of the grid spacing. When the badge is blocked, the start-button text appears
 * and the availability text is hidden.
 */
package app.favorite.ui

import app.compose3.StyledText
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.tv.material3.Text
import program.ui.state.ProgramUiModel
import app.theme.ColorSchemeLocal.LocalColorsState
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import app.ui.compose.AgeLimit

@Composable
fun ProgramInfo(
    programUiModel: ProgramUiModel
) {
    val dimensions = LocalNrkDimensions.current
    val ageLimitBadge = programUiModel.ageLimit
    // This is null when there is no badge or when the badge carries no information; the badge
    // shows only when both are present.
    val ageLimit = ageLimitBadge?.ageLimitInformation

    Row(
        modifier = Modifier.padding(vertical = dimensions.gridSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StyledText(
            text = programUiModel.duration,
            modifier = Modifier.padding(end = dimensions.gridSpacing),
            color = TitleStyleLambda,
            style = TypographyStyles.cache.current.caption1
        )
        val productionYear = programUiModel.productionYear
        if (productionYear != null) {
            StyledText(
                text = productionYear,
                modifier = Modifier.padding(end = dimensions.gridSpacing),
                color = SubtitleStyleLambda,
                style = TypographyStyles.cache.current.caption1
            )
        }
        if (ageLimitBadge != null && ageLimit != null) {
            AgeLimit(
                ageLimitInformation = ageLimit,
                isBlocked = ageLimitBadge.isBlocked,
                modifier = Modifier.padding(end = dimensions.gridSpacing),
            )
            // A blocked badge adds the start-button text next to it, and this same flag suppresses
            // the availability text below.
            if (ageLimitBadge.isBlocked) {
                StyledText(
                    text = programUiModel.startButtonText.asString(),
                    modifier = Modifier.padding(end = dimensions.gridSpacing),
                    color = DetailStyleLambda,
                    style = TypographyStyles.cache.current.caption1
                )
            }
        }
        if (programUiModel.expires) {
            // An expiring program shows its availability unless the badge is blocked. A missing
            // badge counts as unblocked, but a blocked badge with null information still hides
            // this text while showing no badge.
            if (ageLimitBadge == null || !ageLimitBadge.isBlocked) {
                Text(
                    text = programUiModel.availabilityText,
                    color = LocalColorsState.current.value.whiteMedium30,
                    style = TypographyStyles.cache.current.caption1
                )
            }
        }
    }
}
