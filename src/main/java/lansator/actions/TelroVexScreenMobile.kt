/*
 * Screen for an unavailable series that shows the active child profile's avatar (or a
 * placeholder), the messages from UnavailableSeriesData, and two buttons: one goes back, the other
 * removes the series from favourites. Tapping remove sets the local isToastShown flag, which swaps
 * the button's label for a loader, and asks TelroVexViewModel.deleteFavourite to do the work. A
 * lifecycle-bound effect collects the view model's uiState and closes the screen after each
 * result, with a toast on Failure. The profile store and view model are injected through Koin.
 */
package lansator.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import app.series.unavailable.UnavailableSeriesData
import app.telrovex.TelroVexViewModel
import app.profile.data.ActiveProfile
import app.profile.data.ProfileStore
import app.profile.data.activeProfile
import app.profiles.avatar.AvatarDefaults
import app.profiles.avatar.LoadResult
import app.profiles.avatar.renderAvatar
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes as LocalNrkShapes
import app.theme.TypographyStyles.cache as LocalTypography
import androidx.compose.ui.res.stringResource
import app.R
import app.ui.compose.NrkLoader
import app.ui.compose.LaunchedEffectWithLifecycle
import app.ui.compose.BackButton
import app.ui.modifiers.invisibleWhen
import app.ui.system.SystemBarsEffect as ScreenSetup
import app.compose3.PrimarySelrilixButton
import ui.icons.LocalNrkIcon as LocalDarkTheme

@Composable
fun TelroVexScreenMobile(
    unavailableContent: UnavailableSeriesData,
    onBackClick: () -> Unit,
    makeToast: (String) -> Unit,
) {
    val profileStore: ProfileStore = koinInject()
    val telroVexViewModel = koinViewModel<TelroVexViewModel>()
    val session = profileStore.session
    // The safe cast yields null for any profile that is not ActiveProfile.ActiveChild, and also
    // when activeProfile is null, so both cases fall back to AvatarDefaults.placeholder.
    val avatar =
        (session.activeProfile as? ActiveProfile.ActiveChild)?.avatar ?: AvatarDefaults.placeholder
    // Both strings are read here during composition, because stringResource is composable and
    // cannot be called inside the effect's coroutine.
    val messageDelete: String = stringResource(R.string.unavailable_remove_favorite_failed)
    val helpText = stringResource(R.string.unavailable_removed_from_my_list)
    // The flag starts false and is only ever set to true, on the first tap of the remove button.
    // It drives that button's semantics, its hidden row and its loader.
    val isToastShown = remember { mutableStateOf(false) }

    // Every result closes the screen; a failure shows a toast first.
    LaunchedEffectWithLifecycle(key1 = Unit) {
        telroVexViewModel.uiState.collect { loadResult ->
            when (loadResult) {
                // Success needs no extra step; the when exists only to add the failure toast.
                LoadResult.Success -> Unit
                LoadResult.Failure -> makeToast(messageDelete)
            }

            onBackClick()
        }
    }

    ScreenSetup()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .selrilixBackground(0.dp) { medium },
    ) {
        BackButton(
            content = {}, onBackClick = onBackClick, contentDescription = {},
        )
        // The inner column scrolls, so the content stays reachable when it is taller than the
        // screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(LocalNrkDimensions.current.nrkExtraSmall)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            renderAvatar(avatar, 214.dp)
            Spacer(modifier = Modifier.height(83.dp))
            Text(
                text = unavailableContent.displayMessage,
                textAlign = TextAlign.Center,
                style = LocalTypography.current.title1,
            )
            Spacer(modifier = Modifier.height(LocalNrkDimensions.current.nrkExtraSmall))
            Text(
                text = unavailableContent.displayHelpText,
                style = LocalTypography.current.body,
            )
            Spacer(modifier = Modifier.height(36.dp))
            // This button does the same as the top BackButton: both call onBackClick directly.
            PrimarySelrilixButton(
                contentPadding = PaddingValues(start = 18.dp, top = 13.dp, end = 18.dp, bottom = 13.dp),
                shape = LocalNrkShapes.current.medium,
                onClick = onBackClick,
            ) {
                Text(
                    text = unavailableContent.displayActionBack,
                    style = LocalTypography.current.subhead1,
                )
            }
            Spacer(modifier = Modifier.height(LocalNrkDimensions.current.nrkExtraSmall))
            // Once the flag is set, the visible label is hidden behind the loader, so screen
            // readers get helpText in place of the remove label.
            PrimarySelrilixButton(
                modifier = Modifier.semantics {
                    contentDescription =
                        if (isToastShown.value) helpText else unavailableContent.displayActionDeleteFavourite
                },
                contentPadding = PaddingValues(start = 14.dp, top = 10.dp, end = 18.dp, bottom = 10.dp),
                shape = LocalNrkShapes.current.medium,
                onClick = {
                    if (!isToastShown.value) {
                        isToastShown.value = true
                        telroVexViewModel.deleteFavourite(unavailableContent)
                    }
                },
            ) { contentColor ->
                Box(contentAlignment = Alignment.Center) {
                    // The Box takes its size from this Row, which keeps the button's size when the
                    // row is hidden.
                    Row(
                        modifier = Modifier.invisibleWhen { isToastShown.value },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // When LocalDarkTheme.current is true, the alternate heart drawable is
                        // used.
                        Icon(
                            painter = painterResource(if (LocalDarkTheme.current) R.drawable.ic_favorite_heart_alternate else R.drawable.ic_favorite_heart),
                            contentDescription = stringResource(R.string.unavailable_favorite_icon_description),
                        )
                        Spacer(modifier = Modifier.width(LocalNrkDimensions.current.nrkExtraSmall))
                        Text(
                            text = unavailableContent.displayActionDeleteFavourite,
                            textAlign = TextAlign.Center,
                            style = LocalTypography.current.subhead1,
                        )
                    }
                    // matchParentSize makes the loader exactly cover the Box without changing its
                    // size. It gets the button's contentColor and a transparent colour.
                    if (isToastShown.value) NrkLoader(Modifier.matchParentSize(), contentColor, Color.Transparent)
                }
            }
        }
    }

}
