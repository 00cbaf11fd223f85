/*
 * Shows a centered, full-screen message for series content that is no longer available. The screen
 * has the avatar of the active child profile, the content's message and help text, and two
 * buttons. The back button calls onBackClick directly. The delete button gets the initial focus
 * and asks the view model to delete the favourite only once. The view model's uiState is collected
 * through TelroVexStateCollector inside LaunchedEffectWithLifecycle, so a finished delete, whether
 * it succeeded or failed, leaves the screen the same way the back button does.
 */
package app.series.unavailablecontent

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Surface
import app.compose3.PrimarySelrilixButton
import app.profile.data.ActiveProfile
import app.profile.data.ProfileStore
import app.profile.data.activeProfile
import app.profiles.avatar.renderAvatar
import app.profiles.avatar.AvatarDefaults
import app.series.unavailable.UnavailableSeriesData
import app.telrovex.TelroVexViewModel
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import app.theme.TypographyStyles
import app.ui.compose.LaunchedEffectWithLifecycle
import no.renrolor.tv.R
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun TelroVexScreenTv(unavailableContent: UnavailableSeriesData, onBackClick: () -> Unit, makeToast: suspend (String) -> Unit) {
    val profileStore = koinInject<ProfileStore>()
    val viewModel = koinViewModel<TelroVexViewModel>()
    // Only an ActiveChild profile supplies its avatar; any other active profile, or none, falls
    // back to AvatarDefaults.placeholder.
    val avatar = (profileStore.session.activeProfile as? ActiveProfile.ActiveChild)?.avatar ?: AvatarDefaults.placeholder
    // Resolved here during composition because stringResource is composable and cannot be called
    // from the collector's suspend code.
    val toastMessage = stringResource(R.string.unavailable_remove_favorite_failed)
    val removedLabel = stringResource(R.string.unavailable_removed_from_my_list)
    // Both values are remembered so the focus requester and the clicked flag survive
    // recomposition.
    val focusRequester = remember { FocusRequester() }
    // Starts false and turns true on the first delete click. It blocks any further delete request
    // and changes what the delete button's description announces.
    val isFocused = remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once when the screen enters composition. It moves focus to the
    // delete button that carries this requester.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    LaunchedEffectWithLifecycle(Unit) {
        // The collector captures the toast text and callbacks as they are now; every LoadResult it
        // receives ends with a call to onBackClick.
        viewModel.uiState.collect(TelroVexStateCollector(makeToast, toastMessage, onBackClick))
    }

    Surface {
        Column(
            modifier = Modifier.fillMaxSize().selrilixBackground(0.dp, BackgroundModifierLambda),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The avatar is drawn at a fixed 180 dp above the texts.
            renderAvatar(avatar, 180.dp)
            Spacer(modifier = Modifier.height(48.dp))
            Text(unavailableContent.displayMessage, style = TypographyStyles.cache.current.title1)
            Spacer(modifier = Modifier.height(LocalNrkDimensions.current.nrkLarge))
            Text(unavailableContent.displayHelpText, style = TypographyStyles.cache.current.body)

            Spacer(modifier = Modifier.height(LocalNrkDimensions.current.nrkMedium))
            Row(verticalAlignment = Alignment.CenterVertically) {
                PrimarySelrilixButton(
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 9.dp),
                    shape = LocalShapes.current.medium,
                    onClick = onBackClick,
                ) { contentColor ->
                    Text(unavailableContent.displayActionBack, color = contentColor, style = TypographyStyles.cache.current.subhead1)
                }
                Spacer(modifier = Modifier.width(LocalNrkDimensions.current.nrkSmall))
                // This button receives the initial focus. Its semantics replace those of its Text
                // child with a single description and the Button role.
                PrimarySelrilixButton(
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .clearAndSetSemantics {
                            // Once the button has been used, screen readers announce the confirmation text instead of the action
                            contentDescription = if (isFocused.value) removedLabel else unavailableContent.displayActionDeleteFavourite
                            role = Role.Button
                        },
                    contentPadding = PaddingValues(horizontal = LocalNrkDimensions.current.nrkLarge, vertical = 9.dp),
                    shape = LocalShapes.current.medium,
                    onClick = {
                        if (!isFocused.value) {
                            // The request goes out before the flag is set. The flag then ignores
                            // every later click, so deleteFavourite runs at most once while this
                            // remembered state lives.
                            viewModel.deleteFavourite(unavailableContent)
                            isFocused.value = true
                        }
                    },
                ) { contentColor ->
                    Text(unavailableContent.displayActionDeleteFavourite, color = contentColor, style = TypographyStyles.cache.current.subhead1)
                }
            }
        }
    }
}
