/*
 * Draws the edit-profile screens for adult and child profiles: a 295 dp QR code beside a 380 dp
 * wide text column that ends in a cancel button. Both screens show the age header from
 * ProfileHeader only when the model allows it and ageRestrictionText yields non-null text. Colors
 * are passed as palette selector objects defined in this package, not as fixed values. Each screen
 * moves focus to its cancel button once on entry, and the child screen also draws two images at
 * the bottom-end corner, one of which springs upward through SlideInAnimation.
 */
package app.navigation

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.R
import app.qrcode.QrCodeStyle
import app.qrcode.QrCodeView
import app.compose3.AnnotatedText
import app.compose3.PaddedClickableButton
import app.compose3.SelrilixText
import app.compose3.StyledText
import app.qrcode.data.QrCodeRequest
import coil.compose.AsyncImage
import androidx.compose.foundation.text.BasicText
import app.platform.PlatformUtils.Companion.annotatedStringResource
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import app.theme.TypographyStyles
import app.theme.dpToPx
import feature.login.profile.dpToPxRounded
import app.common.ageRestrictionText
import kotlinx.coroutines.launch
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import no.renrolor.tv.core.ui.compose.modifiers.selrilixShapeBackground

/**
 * Size of the child screen's sliding image and the base for both its fixed downward offset and its
 * animation start offset.
 */
val ContentOffset = 165.dp

/**
 * Draws a rounded dark row with a small text badge, then the annotated caption after a large gap;
 * both screens pass ageTitle as text and the age restriction string as annotated.
 */
@Composable
fun ProfileHeader(text: String, annotated: AnnotatedString) {
    val dimens = LocalNrkDimensions.current
    // Padding before the background leaves a top gap outside the dark shape, while padding after
    // it becomes inner spacing around the badge and caption.
    Row(
        modifier = Modifier
            .padding(top = dimens.nrkMedium)
            .selrilixShapeBackground(LocalShapes.current.small, PrimaryBackgroundColor)
            .padding(horizontal = dimens.nrkMedium, vertical = dimens.nrkSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The badge gets its own lighter rounded shape, with 5 by 2 dp of inner padding around
        // white icon-style text.
        StyledText(
            text = text,
            modifier = Modifier
                .selrilixShapeBackground(LocalShapes.current.small, SurfaceColor)
                .padding(horizontal = 5.dp, vertical = 2.dp),
            color = TextColor,
            style = TypographyStyles.cache.current.icon
        )
        // BasicText draws the AnnotatedString with its span styles layered over the caption1
        // style.
        BasicText(
            text = annotated,
            modifier = Modifier.padding(start = dimens.nrkLarge),
            style = TypographyStyles.cache.current.caption1
        )
    }
}

/**
 * Shows the adult edit screen, where cancelClick is the only action; the title is read from
 * resources as an annotated string.
 */
@Composable
fun EditAdultProfile(uiModel: EditProfileUiState.AdultProfile, cancelClick: () -> Unit) {
    val title = annotatedStringResource(R.string.edit_profile_adult_title)
    // Fills the screen with the container color and centers the QR code and text column as one
    // group on both axes.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .selrilixBackground(0.dp, ContainerColor),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The QR code is requested at 295 dp in pixels; the child screen uses the same size with a
        // different style.
        QrCodeView(QrCodeRequest(uiModel.bigButtonTitle, dpToPxRounded(295.dp), QrCodeStyle.NrkTv))
        // Full height with vertical centering places the texts mid-screen, and the extra-large
        // start padding separates them from the QR code.
        Column(
            modifier = Modifier
                .padding(start = LocalNrkDimensions.current.nrkExtraLarge)
                .fillMaxHeight()
                .width(380.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            SelrilixText(uiModel.title, TypographyStyles.cache.current.caption2)
            // The profile id is drawn in title1 using the light title color, a small gap below the
            // caption.
            StyledText(
                text = uiModel.profileId,
                modifier = Modifier.padding(top = LocalNrkDimensions.current.nrkSmall),
                color = TitleTextColor,
                style = TypographyStyles.cache.current.title1
            )
            // The header shows only if isTitleDisplayable is true and the resulting text is not
            // null.
            val infoText = if (uiModel.isTitleDisplayable) ageRestrictionText(uiModel.ageTitle) else null
            if (infoText != null) {
                ProfileHeader(uiModel.ageTitle, infoText)
            }
            AnnotatedText(
                annotatedString = title,
                modifier = Modifier.padding(top = LocalNrkDimensions.current.nrkSmall),
                color = AnnotatedTextColor,
                style = TypographyStyles.cache.current.body
            )
            // Remembered so the same requester survives recomposition and stays tied to the cancel
            // button.
            val focusRequester = remember { FocusRequester() }
            PaddedClickableButton(
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .padding(top = LocalNrkDimensions.current.nrkMedium),
                onClick = cancelClick
            ) {
                Text(stringResource(R.string.cancel))
            }
            // Keyed on Unit, so it runs once when the screen enters composition, after the button
            // has its requester attached; cancel therefore starts focused.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
        }
    }
}

/**
 * Shows the child edit screen: the same QR and text layout as the adult screen but with the
 * NrkSuper style, an optional change-avatar button, and two images at the bottom-end corner.
 */
@Composable
fun EditChildProfile(
    uiModel: EditProfileUiState.ChildProfile,
    cancelClick: () -> Unit,
    avatarClick: () -> Unit
) {
    // The medium color here matches what ContainerColor gives the adult screen.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .selrilixBackground(0.dp, ButtonBackgroundColor),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Same 295 dp pixel size as the adult code, built from qrButtonTitle with the NrkSuper
        // style.
        QrCodeView(QrCodeRequest(uiModel.qrButtonTitle, dpToPxRounded(295.dp), QrCodeStyle.NrkSuper))
        Column(
            modifier = Modifier
                .padding(start = LocalNrkDimensions.current.nrkExtraLarge)
                .fillMaxHeight()
                .width(380.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            SelrilixText(uiModel.qrMainTitle, TypographyStyles.cache.current.caption2)
            // Same gating as the adult screen: the header appears only when the title is
            // displayable and the text is not null.
            val infoText = if (uiModel.isTitleDisplayable) ageRestrictionText(uiModel.ageTitle) else null
            if (infoText != null) {
                ProfileHeader(uiModel.ageTitle, infoText)
            }
            SelrilixText(
                uiModel.qrSubTitle,
                TypographyStyles.cache.current.body,
                Modifier.padding(top = LocalNrkDimensions.current.nrkSmall)
            )
            val focusRequester = remember { FocusRequester() }
            // Cancel and the optional avatar button share one row, and only cancel receives
            // initial focus.
            Row(modifier = Modifier.padding(top = LocalNrkDimensions.current.nrkMedium)) {
                PaddedClickableButton(
                    modifier = Modifier.focusRequester(focusRequester),
                    onClick = cancelClick
                ) {
                    Text(stringResource(R.string.cancel))
                }
                // When editing the avatar is not possible, the button is left out entirely and
                // cancel stands alone in the row.
                if (uiModel.isEditAvatarPossible) {
                    PaddedClickableButton(
                        modifier = Modifier.padding(start = LocalNrkDimensions.current.nrkSmall),
                        verticalAlignment = Alignment.CenterVertically,
                        onClick = avatarClick
                    ) {
                        Text(stringResource(R.string.change_avatar))
                    }
                }
            }
            // Runs once on entry, so cancel starts focused even when the avatar button is also
            // shown.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
        }
    }
    // Emitted after the Row as a full-size sibling, and both images align to its bottom-end
    // corner.
    Box(modifier = Modifier.fillMaxSize()) {
        // With ContentOffset at 165 dp, the fixed offset is 0.45 × 165 = 74.25 dp and the
        // animation starts 0.55 × 165 = 90.75 dp lower still, so the image begins a full 165 dp
        // down and settles at 74.25 dp.
        val offsetPx = dpToPx(ContentOffset)
        // Starts below its final position and springs up once the image reports its state.
        val animatable = remember { Animatable(offsetPx * 0.55f) }
        // This scope is tied to the composition, so a running slide is cancelled when the screen
        // leaves.
        val scope = rememberCoroutineScope()
        // onState can fire for several image states, and each call launches a slide to zero; a new
        // animateTo cancels any slide still running and continues from the current value.
        AsyncImage(
            uiModel.leadsTo,
            null,
            Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 71.dp)
                .size(ContentOffset)
                .offset(y = ContentOffset * 0.45f)
                .graphicsLayer { translationY = animatable.value },
            onState = { scope.launch { SlideInAnimation(animatable) } }
        )
        // The second image, 209 by 33 dp, sits 50 dp from the end and 15 dp lower, with no
        // animation.
        AsyncImage(
            uiModel.takesFrom,
            null,
            Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 50.dp)
                .width(209.dp)
                .height(33.dp)
                .offset(y = 15.dp)
        )
    }
}
