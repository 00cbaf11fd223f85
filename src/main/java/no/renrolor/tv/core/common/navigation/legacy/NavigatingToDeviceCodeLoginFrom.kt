/*
 * kotlinx.serialization encodes these entries by name, and @Keep stops code shrinking from
 * renaming them. Renaming or removing an entry therefore changes the passed or stored value, and
 * decoding a value written under the old name fails.
 */
package no.renrolor.tv.core.common.navigation.legacy

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The place in the app from which the user was sent to the device code login.
 */
@Serializable
@Keep
public enum class NavigatingToDeviceCodeLoginFrom {
    FilmPageFavoriteButton,
    ProgramPageFavoriteButton,
    SeriesPageFavoriteButton,
    SeriesPageLoginPrompt,
    SeriesPageLoginPromptChild,
    ProfileTabLogin,
    LoginMoreFromProfileTab,
    ConfirmNorwegianResidency,
    ContinueWatchingFavoriteButton,
    FrontpageLoginPrompt,
    FullscreenSalesPitch,
    FullscreenSalesPitchWatchAsAdult,
    FullscreenSalesPitchWatchAsChild,
    SettingsLoginButton,
    TelteRoPromotion,
    LoginPromptFromPlayer,
    LoginChildProfilePromotionPlayer,
    ChildrensVelviBex,
    EksProfilVelgerA,
    EksProfilVelgerB,
    EksProfilVelgerC,
    EksProfilVelgerD,
}
