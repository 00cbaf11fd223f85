/*
 * Builds the film details panel from a successful UI state as a column of labelled rows. The rows
 * fall into three groups, usage rights, general info and transmissions, with spacers between the
 * groups. Each row goes through showLabeledRow, which joins a string-resource label and a value
 * into one styled text. The original title and each transmission get a row only when their value
 * is present and not blank; every other row is drawn even when its value is empty.
 */
package app.film.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.film.ui.UiState
import app.compose3.SelrilixString
import app.compose3.SelrilixText
import app.theme.TypographyStyles
import app.theme.LocalDimensions
import androidx.compose.ui.res.stringResource
import app.ui.text.UiText
import kotlinx.collections.immutable.persistentListOf

/**
 * A null value becomes an empty string, so the row still shows its label followed by a single
 * space; each row gets extra-extra-small bottom padding.
 */
@Composable
fun showLabeledRow(labelResId: Int, value: String?) {
    // The label, separator and value parts carry weights 2, 6 and 6, which SelrilixString is given
    // per part.
    val parts = persistentListOf<SelrilixString.Part>().addAll(
        listOf(
            SelrilixString.Part(UiText.StringResource(labelResId)),
            SelrilixString.Part(UiText.DynamicString(" ")),
            SelrilixString.Part(UiText.DynamicString(value.orEmpty())),
        )
    )
    SelrilixText(
        text = SelrilixString(parts),
        style = TypographyStyles.cache.current.body,
        modifier = Modifier.padding(bottom = LocalDimensions.current.extraExtraSmall),
    )
}

@Composable
fun showFilmDetails(film: UiState.Success, tabIndex: Modifier = Modifier) {
    val info = film.moreInformation
    val transmissions = info.transmissions
    val usageRights = info.usageRights
    val dims = LocalDimensions.current

    Column(
        modifier = tabIndex
            .padding(horizontal = 20.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // --- usage rights ---
        showLabeledRow(R.string.usage_rights_from, usageRights.from.displayValue)
        showLabeledRow(R.string.usage_rights_to, usageRights.to.displayValue)
        showLabeledRow(R.string.usage_rights_geo, usageRights.geoBlock.displayValue)

        // The spacer reuses the caller's modifier, with small padding added, to separate the usage
        // rights group from the info group.
        Spacer(modifier = tabIndex.padding(dims.small))

        // --- info ---
        showLabeledRow(R.string.info_category, info.category.displayValue)
        showLabeledRow(R.string.info_productionyear, info.productionYear.toString())
        // When the legal age has no rating, the row shows the localized unknown text instead of an
        // empty value.
        showLabeledRow(R.string.info_legalage, info.legalAge.body.rating?.displayValue ?: stringResource(id = R.string.info_unknown))
        // The comparison with false holds only for a non-null, non-blank title, so both null and "
        // " skip this row.
        if (info.originalTitle?.isNullOrBlank() == false) showLabeledRow(R.string.info_orig_title, info.originalTitle)
        showLabeledRow(R.string.info_duration, info.duration.displayValue)

        Spacer(modifier = tabIndex.padding(dims.small))

        // --- transmissions ---
        if (transmissions?.next?.displayValue.isNullOrBlank() == false) showLabeledRow(R.string.transmissions_next, transmissions?.next?.displayValue)
        if (transmissions?.last?.displayValue?.isNullOrBlank() == false) showLabeledRow(R.string.transmissions_last, transmissions?.last?.displayValue)
        if (transmissions?.first?.displayValue?.isNullOrBlank() == false) showLabeledRow(R.string.transmissions_first, transmissions?.first?.displayValue)
    }
}
