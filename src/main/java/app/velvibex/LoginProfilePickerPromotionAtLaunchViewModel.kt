/*
 * Builds the launch promotion screen with three cards once the avatars have loaded. The state
 * starts as a screen with no cards. It is replaced once, either by Error when no avatars come back
 * or by the full card list.
 */
package app.velvibex

import androidx.lifecycle.ViewModel
import app.common.launchInLifecycleWithDispatcher
import app.login4.BackgroundKind
import app.navigation.legacy.DeviceCodeUiState
import app.navigation.legacy.NavigateToEdit
import app.navigation.legacy.NavigateToLogin
import app.navigation.legacy.PagesNavigation
import app.ui.avatar.AvatarRepository
import kotlin.random.Random
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom

class LoginProfilePickerPromotionAtLaunchViewModel(avatarRepository: AvatarRepository) : ViewModel() {
    private val mutableState = MutableStateFlow<PromoState>(PromoState.PromoScreen(emptyList()))
    val state: StateFlow<PromoState> = mutableState
    init {
        launchInLifecycleWithDispatcher {
            val avatars = avatarRepository.getAvatars()
            // With no avatars the child card has no images to show, so the screen falls back to
            // Error.
            if (avatars.isEmpty()) {
                mutableState.value = PromoState.Error
            } else {
                 // Both indexes fall in 0 until size. With size 5 and both picks 4, the second
                 // becomes (4 + 1) % 5 = 0, so two different avatars show. With a single avatar
                 // both indexes stay 0.
                 val avatar1Index = Random.nextInt(0, avatars.size)
                 val avatar2Index = Random.nextInt(0, avatars.size)
                 // Pick another avatar when both random picks are the same
                 val adjustedAvatar2Index = if (avatar1Index == avatar2Index) {
                     (avatar1Index + 1) % avatars.size
                 } else avatar2Index
                // The adult card starts device-code login on an animated background.
                val adult = PromoItem.Adult(
                    letter = "V",
                    description = R.string.promotion_paragraph_1,
                    isGuest = false,
                    navigationModel = NavigateToLogin(
                        NavigatingToDeviceCodeLoginFrom.FullscreenSalesPitchWatchAsAdult,
                        DeviceCodeUiState.Default(false),
                        false
                    ),
                    promoBackground = BackgroundKind.AnimatedBackground
                )
                // The child card shows two avatar figures and opens avatar editing with an empty
                // first argument.
                val kid = PromoItem.Child(
                    avatarUrl1 = avatars.elementAt(avatar1Index).images.figure,
                    avatarUrl2 = avatars.elementAt(adjustedAvatar2Index).images.figure,
                    navigationModel = NavigateToEdit(
                        "",
                        NavigationType.EDIT_AVATAR,
                        null,
                        false,
                        NavigatingToDeviceCodeLoginFrom.FullscreenSalesPitchWatchAsChild
                    )
                )
                // The guest card goes straight to the front page.
                val guest = PromoItem.Adult(
                    letter = "?",
                    description = R.string.promotion_paragraph_3,
                    isGuest = true,
                    navigationModel = PagesNavigation.FrontpageNavigation(false),
                    promoBackground = BackgroundKind.NonAnimateBackground,
                )
                // Cards appear in the list in the order adult, child, guest.
                val items = listOf(adult, kid, guest)
                mutableState.value = PromoState.PromoScreen(items)
            }
        }
    }
}
