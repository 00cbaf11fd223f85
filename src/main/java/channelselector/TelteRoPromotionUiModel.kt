/*
 * Data for a promotion item in the channel list, typed as NEWS_REGION_SALE.
 */
package channelselector

import androidx.compose.ui.text.AnnotatedString

data class TelteRoPromotionUiModel(
    val promotionTextLegacy: String,
    val promotionText: AnnotatedString,
    val buttonText: String,
    val showTelteRoPickerWhenClicked: Boolean,
) : NavigationPlug(ScheduleItemType.NEWS_REGION_SALE)
