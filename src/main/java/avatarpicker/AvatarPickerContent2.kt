/*
 * Builds a scrolling Compose screen where the user picks an avatar from a grid and confirms the
 * choice. avatarPicker lays out a question, a stage showing the current selection, a grid of
 * avatar heads in rows of four, and a confirm button. Grid taps report the flat list index through
 * onAvatarClick, and the caller passes the choice back in as selectedAvatar. SelectedAvatar draws
 * that stage: a backdrop and either the chosen figure, which squashes and springs back on each new
 * index and can slide in from above, or a placeholder image. The title, grid and button share one
 * fade, which stays at zero until every avatar reaches AvatarPickerActionFirst, unless the list is
 * empty.
 */
package avatarpicker

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.layout.thenIf
import components.NrkButton
import modifiers.alpha as alphaBy
import modifiers.scale as scaleBy
import theme.SelrilixCompose as NrkTheme
import theme.SelrilixCompose.dpToPx
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import kotlinx.collections.immutable.ImmutableList
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

/**
 * Holds no fields; all state lives in Compose remember calls and in the parameters the caller
 * passes in.
 */
object AvatarPickerContent2 {

    @Composable
    fun avatarPicker(
        selectedAvatar: SelectedAvatar?,
        avatars: ImmutableList<AvatarUiModel>,
        onAvatarClick: (Int) -> Unit,
        onAvatarSelected: () -> Unit,
        onExitAnimationComplete: () -> Unit,
        contentPadding: Dp,
    ) {
        val scrollState = rememberScrollState()

        // Runs once each time the screen enters composition, resetting the scroll position to the
        // top.
        LaunchedEffect(Unit) {
            scrollState.scrollTo(0)
        }

        Column(
            modifier = Modifier
                .selrilixBackground(0.dp) { medium }
                .fillMaxSize()
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // True when no avatar is in any state other than AvatarPickerActionFirst; `none` on an
            // empty list also gives true.
            val allAvatarsAnimationFinished =
                avatars.none { it.animationState != AvatarPickerAction.AvatarPickerActionFirst }

            // Shared by the title, every grid image and the button, so they fade in together;
            // damping 0.8 keeps overshoot small.
            val contentAlpha by animateFloatAsState(
                targetValue = if (avatars.isEmpty() || allAvatarsAnimationFinished) 1f else 0f,
                animationSpec = spring(dampingRatio = 0.8f, stiffness = 500f),
                label = "contentAlphaAnim",
            )

            Spacer(modifier = Modifier.height(contentPadding))

            Text(
                text = stringResource(R.string.tv_gender_question),
                modifier = Modifier
                    .padding(top = NrkTheme.dimensions.nrkMedium)
                    .alphaBy { contentAlpha },
                style = NrkTheme.typography.title1,
            )

            Box(
                modifier = Modifier.padding(
                    top = NrkTheme.dimensions.nrkMedium,
                    bottom = NrkTheme.dimensions.nrkExtraLarge,
                ),
                contentAlignment = Alignment.Center,
            ) {
                // exitDistance is passed on to SelectedAvatarAnimation and also sets the layer
                // offset. For a value of 400 px the overlay moves -140 px in x and -160 px in y,
                // which is up and to the left of the figure it covers.
                val exitDistance = dpToPx(140)
                val exitOffsetX = -exitDistance * 0.35f
                val exitOffsetY = -exitDistance * 0.4f

                // Sized like the figure in SelectedAvatar so the two line up in the centred Box;
                // the remaining arguments are forwarded unchanged.
                SelectedAvatarAnimation(
                    avatars,
                    onExitAnimationComplete,
                    Modifier
                        .width(186.dp)
                        .height(182.dp)
                        .graphicsLayer {
                            translationX = exitOffsetX
                            translationY = exitOffsetY
                        },
                    exitDistance,
                    2000L,
                )
                // Declared after the animation, so the Box draws the selection stage above it.
                SelectedAvatar(selectedAvatar)
            }

            Column {
                // chunked(4) splits the list into rows of four, with a shorter last row. With 10
                // avatars the rows hold 4, 4 and 2, and the second item of the last row gets index
                // 1 + 2 * 4 = 9.
                avatars.chunked(4).forEachIndexed { row, avatarRow ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        avatarRow.forEachIndexed { indexInRow, avatarUiModel ->
                            // Position of the avatar in the full list
                            val avatarIndex = indexInRow + row * 4

                            // Only the item whose index equals the selection grows to 1.25 and
                            // stays fully opaque. The rest sit at 0.8 alpha, and with no selection
                            // every item is at scale 1 and alpha 0.8.
                            val targetScale = if (selectedAvatar?.index == avatarIndex) 1.25f else 1f
                            val targetAlpha = if (selectedAvatar?.index == avatarIndex) 1f else 0.8f

                            // Damping 0.4 gives the selected avatar a visible bounce, while the
                            // alpha spring at 0.8 settles with barely any.
                            val animatedScale by animateFloatAsState(
                                targetValue = targetScale,
                                animationSpec = spring(dampingRatio = 0.4f, stiffness = 500f),
                                label = "selectedScale",
                            )
                            val animatedAlpha by animateFloatAsState(
                                targetValue = targetAlpha,
                                animationSpec = spring(dampingRatio = 0.8f, stiffness = 500f),
                                label = "selectedAlpha",
                            )

                            // Loads the head image with memory and disk caching and a crossfade,
                            // and hands the avatar's model to BitmapLoadCallback as the request
                            // listener.
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(avatarUiModel.avatar.images.head)
                                    .memoryCachePolicy(CachePolicy.ENABLED)
                                    .diskCachePolicy(CachePolicy.ENABLED)
                                    .crossfade(true)
                                    .listener(BitmapLoadCallback(avatarUiModel))
                                    .build(),
                                contentDescription = avatarUiModel.avatar.description,
                                modifier = Modifier
                                    .padding(NrkTheme.dimensions.nrkExtraLarge / 2f)
                                    .width(54.dp)
                                    .height(50.dp)
                                    .clickable(
                                        interactionSource = MutableInteractionSource(),
                                        indication = null,
                                    ) { onAvatarClick(avatarIndex) }
                                    .scaleBy { animatedScale }
                                    .alphaBy { animatedAlpha * contentAlpha },
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                }
            }

            // Set only by the confirm button here and never cleared in this code.
            var buttonClicked by remember { mutableStateOf(false) }

            // Keyed to the confirm flag; its block scrolls smoothly back to the top, where the
            // selection stage sits.
            LaunchedEffectIfTrue(buttonClicked) {
                scrollState.animateScrollTo(0)
            }

            // onAvatarSelected is called before the flag is set, within the same click.
            NrkButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(top = NrkTheme.dimensions.nrkExtraLarge)
                    .alphaBy { contentAlpha },
                onClick = {
                    onAvatarSelected()
                    buttonClicked = true
                },
            ) {
                Text(stringResource(R.string.avatar_picker_confirm))
            }
        }
    }

    /**
     * Emits its elements straight into the caller's Box, so the 190 dp backdrop and the 186 by 182
     * dp figure or placeholder are stacked and centred there, with the figure on top.
     */
    @Composable
    fun SelectedAvatar(selectedAvatar: SelectedAvatar?) {
        // A new selection recreates both Animatables at 1.1 and 0.9, and they spring back to 1.
        // No selection is its own key, so picking index 0 from no selection also plays the
        // squash.
        val scale = remember(selectedAvatar?.index) { Animatable(1.1f) }
        val scale2 = remember(selectedAvatar?.index) { Animatable(0.9f) }
        // Both effects restart whenever the index changes, cancelling any spring still running
        // from the previous pick.
        LaunchedEffect(selectedAvatar?.index) {
            scale.animateTo(
                1f,
                spring(
                    dampingRatio = 0.4f,
                    stiffness = 600f,
                ),
            )
        }
        LaunchedEffect(selectedAvatar?.index) {
            scale2.animateTo(
                1f,
                spring(
                    dampingRatio = 0.4f,
                    stiffness = 400f,
                ),
            )
        }
        // False when nothing is selected, so the backdrop then rests at its raised position.
        val animateSelected = selectedAvatar?.animateSelected == true

        Box(
            modifier = Modifier
                .composed {
                    // The backdrop sits nrkExtraLarge higher until the selection is animated.
                    // animateDpAsState then moves it down to 0, and turning the flag off moves it
                    // back up.
                    val initialTranslationY = if (animateSelected) {
                        0.dp
                    } else {
                        -NrkTheme.dimensions.nrkExtraLarge
                    }

                    val translationY by animateDpAsState(
                        targetValue = initialTranslationY,
                    )

                    graphicsLayer {
                        this.translationY = translationY.toPx()
                    }
                }
                .size(190.dp)
                .selrilixBackground(200.dp) { mediumLight10 },
        )

        // A selection whose figure string is empty falls back to the placeholder, the same as
        // having no selection.
        if (selectedAvatar != null && selectedAvatar.avatar.images.figure.isNotEmpty()) {
            val avatar = selectedAvatar.avatar

            // The figure slides in from above when the selection is animated
            val slideInOffset = -dpToPx(700)
            val slideInModifier = Modifier.composed {
                // The Animatable is remembered without keys and the effect is keyed on Unit. The
                // drop from -dpToPx(700) to 0 therefore plays once each time this modifier enters
                // composition, not on every recomposition.
                val offset = remember { Animatable(slideInOffset) }
                LaunchedEffect(Unit) {
                    offset.animateTo(0f)
                }
                graphicsLayer {
                    translationY = offset.value
                }
            }

            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(avatar.images.figure)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .crossfade(true)
                    .build(),
                contentDescription = avatar.description,
                modifier = Modifier
                    .width(186.dp)
                    .height(182.dp)
                    .graphicsLayer {
                        // Width starts at 1.1 and height at 0.9. The stiffer 600 spring brings the
                        // width back faster than the 400 spring brings the height, so the figure
                        // settles unevenly before resting at 1.
                        scaleX = scale.value
                        scaleY = scale2.value
                    }
                    .thenIf(selectedAvatar.animateSelected) { slideInModifier },
                contentScale = ContentScale.Crop,
            )
        } else {
            // Has a null contentDescription, so accessibility services treat it as decorative.
            Image(
                painter = painterResource(R.drawable.avatar_placeholder_figure),
                contentDescription = null,
                modifier = Modifier
                    .width(186.dp)
                    .height(182.dp),
            )
        }
    }
}
