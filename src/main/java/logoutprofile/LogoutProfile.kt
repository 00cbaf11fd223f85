/*
 * Builds the logout screen's composables: a scrolling list of profiles ending in a log-out-all
 * entry, a confirmation panel for logging out every profile, and the row drawn inside each profile
 * button. Clicking a profile hands the caller that profile's state and the on-screen rectangle of
 * its icon. ProfileItem captures that rectangle in a layout callback. Both the list and the
 * confirmation panel request focus when first composed, so a remote or D-pad user can act at once
 * without first navigating to them.
 */
package logoutprofile

import app.compose3.AnnotatedText
import app.compose3.StyledText
import android.graphics.RectF
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.widgets.AdultProfileIcon
import app.compose3.ClickableButton
import feature.login.profile.FargerikIcon
import ui.icons.LocalNrkIcon
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.android.awaitFrame
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles

/** Single profile row in the logout list. */
@Composable
fun ProfileItem(profile: LogoutProfileUiState.ConfirmLogoutProfile, isDark: () -> Boolean, onBounds: (RectF) -> Unit) {
    Row(Modifier.padding(LocalNrkDimensions.current.nrkSmall), verticalAlignment = Alignment.CenterVertically) {
        AdultProfileIcon(
            profile.shortName,
            color = { light },
            modifier = Modifier.size(36.dp).selrilixBackground(3.dp) { dark }.padding(5.dp).onGloballyPositioned {
                // Runs after each layout pass and converts the icon's root-relative bounds, in
                // pixels, to an android RectF; an icon spanning x 100 to 136 and y 40 to 76 yields
                // RectF(100, 40, 136, 76).
                onBounds(RectF(it.boundsInRoot().left, it.boundsInRoot().top, it.boundsInRoot().right, it.boundsInRoot().bottom))
            })
        Column(Modifier.padding(start = LocalNrkDimensions.current.nrkExtraSmall, end = 7.dp).weight(1f)) {
            // isDark is read inside the color lambda, so the text switches between dark and white
            // when the value changes; LogoutProfileItems passes its button's focus state here.
            StyledText(profile.name, color = { if (isDark()) dark else white }, style = TypographyStyles.cache.current.title1)
            AnnotatedText(profile.childProfilesText, modifier = Modifier, color = { if (isDark()) dark else white }, style = TypographyStyles.cache.current.caption1)
        }
        // The icon choice follows LocalNrkIcon; it is decorative, hence no content
        // description.
        FargerikIcon(painterResource(if (LocalNrkIcon.current) R.drawable.ic_open_in_browser_icon else R.drawable.ic_external_link_icon),
            contentDescription = null,
            tint = { if (isDark()) dark else white },
            modifier = Modifier.padding(end = 3.dp).wrapContentSize().align(Alignment.CenterVertically))
    }
}

/** Confirmation content shown before logging out all profiles. */
@Composable
fun ConfirmLogoutAll(confirmClick: () -> Unit, cancelClick: () -> Unit) {
    Column(
        Modifier.selrilixBackground(0.dp) { dark }.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        StyledText(
            "Er du sikker p\u00e5 at du vil logge av alle profilene p\u00e5 denne TVen?",
            modifier = Modifier.padding(top = 63.dp, bottom = LocalNrkDimensions.current.nrkExtraSmall),
            color = { medium },
            textAlign = TextAlign.Center,
            style = TypographyStyles.cache.current.caption1,
        )
        // One requester shared by both buttons: it is attached to cancel and is the target of left
        // from cancel and of right from confirm.
        val focusRequester = remember { FocusRequester() }
        Row {
            // Because moving left from cancel and moving right from confirm both lead to cancel,
            // horizontal moves past either end of the row stay on these two buttons.
            ClickableButton(
                modifier = Modifier.padding(
                    top = LocalNrkDimensions.current.nrkExtraLarge,
                    end = LocalNrkDimensions.current.nrkSmall,
                    bottom = LocalNrkDimensions.current.nrkMedium,
                ).focusRequester(focusRequester).focusProperties { left = focusRequester },
                onClick = cancelClick,
                content = LogoutButtons.cancelButtonStyle,
            )
            ClickableButton(
                modifier = Modifier.padding(
                    top = LocalNrkDimensions.current.nrkExtraLarge,
                    bottom = LocalNrkDimensions.current.nrkMedium,
                ).focusProperties { right = focusRequester },
                onClick = confirmClick,
                content = LogoutButtons.confirmButtonStyle,
            )
        }
        // Keyed on Unit, so it runs once when the panel enters composition and puts focus on the
        // cancel button; recompositions do not request it again.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}

/** List of profiles with logout buttons. */
@Composable
fun LogoutProfileList(
    profiles: ImmutableList<LogoutProfileUiState.ConfirmLogoutProfile>,
    logoutProfileClick: (LogoutProfileUiState.ConfirmLogoutProfile, RectF) -> Unit,
    logoutAllClick: () -> Unit,
) {
    // Attached to the LazyColumn itself rather than to any single row.
    val focusRequester = remember { FocusRequester() }
    LazyColumn(
        Modifier.fillMaxWidth().selrilixBackground(0.dp) { dark }.focusRequester(focusRequester),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Adds one lazy item per profile; a fresh LogoutProfileItems is built for each item and
        // given its index, which it uses to pick the profile and to decide whether to draw the
        // heading.
        items(profiles.size) { index ->
            LogoutProfileItems(profiles, logoutProfileClick)(this, index)
        }
        // Declared after the profile items, so the log-out-all button always comes last; with an
        // empty profile list it is the only item.
        item {
            LogoutAllItemContent(logoutAllClick)(this)
        }
    }
    LaunchedEffect(Unit) {
        // Wait for a frame so the list is laid out before focusing it.
        awaitFrame()
        // Runs once because the effect is keyed on Unit, after the awaited frame.
        focusRequester.requestFocus()
    }
}
