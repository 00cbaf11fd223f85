package profile.tv

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import feature.login.profile.AdultPlugCard
import feature.login.profile.ChildPlugCard
import feature.login.profile.Profile

/**
 * One tile of the TV profile row: the adult or child card, by the profile's type.
 */
@Composable
internal fun UserProfileAndroidTv(
    profile: Profile,
    onProfileClick: () -> Unit,
    onProfileFocused: () -> Unit,
    modifier: Modifier = Modifier,
) {
    when (profile) {
        is Profile.Adult -> AdultPlugCard(profile, { onProfileClick() }, onProfileFocused, modifier)
        is Profile.Child -> ChildPlugCard(profile, { onProfileClick() }, onProfileFocused, modifier)
    }
}
