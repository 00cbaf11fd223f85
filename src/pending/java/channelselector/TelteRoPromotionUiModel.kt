package channelselector

import app.common.PromotionText

/**
 * One promo entry in the channel list, typed as a news-region sale item.
 */
data class TelteRoPromotionUiModel(
    val promotionTextLegacy: String,
    val promotionText: PromotionText,
    val buttonText: String,
    val showTelteRoPickerWhenClicked: Boolean,
) : NavigationPlug(ScheduleItemType.NEWS_REGION_SALE)
