/*
 * Models the promotion cards. Adult covers both the adult card and the guest card, told apart by
 * isGuest, while Child holds two avatar image URLs.
 */
package app.velvibex

import app.common.NavigationModel
import app.login4.BackgroundKind
import app.navigation.legacy.NavigateToEdit

sealed interface PromoItem {
    data class Adult(
        val letter: String,
        val description: Int,
        val isGuest: Boolean,
        val navigationModel: NavigationModel,
        val promoBackground: BackgroundKind
    ) : PromoItem

    /**
     * Description and background have defaults, so callers pass only the avatars and the
     * navigation.
     */
    data class Child(
        val avatarUrl1: String,
        val avatarUrl2: String,
        val description: Int = R.string.promotion_paragraph_2,
        val navigationModel: NavigateToEdit,
        val promoBackground: BackgroundKind = BackgroundKind.ChildAnimatedBackground
    ) : PromoItem
}
