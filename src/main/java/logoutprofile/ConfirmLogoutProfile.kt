/*
 * Shows a logout confirmation screen: the adult profile avatar, followed by each child's avatar,
 * then a title, body text and cancel and confirm buttons. Confirming calls doLogout, sets a flag
 * that starts a particle effect on every avatar and fades out the text and buttons, and calls
 * confirmAnimationComplete after a delay computed from the child count. Each avatar gets its own
 * LogoutParticles state from createParticleAnimation. Its noise bitmap comes from an off-screen
 * render of the adult avatar or from the loaded child image. Cancel is ignored once the animation
 * has started.
 */
package logoutprofile

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.compose3.ClickableButton
import app.compose3.SelrilixText
import app.widgets.AdultProfileIcon
import logoutprofile.LogoutProfileUiState.ConfirmLogoutProfile as ProfileUiModel
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import app.theme.dpToPx
import no.renrolor.tv.core.ui.compose.modifiers.scaleOnFocus
import app.ui.renderToBitmap
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import modifiers.alpha
import feature.login.profile.appearWhen
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import ui.animation.slideUpAndFadeIn
import kotlin.time.Duration.Companion.seconds

@Composable
fun ConfirmLogoutProfile(
    info: ProfileUiModel,
    confirmAnimationComplete: () -> Unit,
    cancelClick: () -> Unit,
    doLogout: () -> Unit,
) {
    val activity = requireNotNull(LocalActivity.current)
    // Decoded once and kept across recompositions, and shared by every avatar's particles; the !!
    // throws if decoding returns null.
    val particle = remember { BitmapFactory.decodeResource(activity.resources, R.drawable.logout_particle)!! }
    val avatarSize = 85.dp
    // The pixel size of the 85dp avatar, used as both width and height of every particle area and
    // of the off-screen avatar render.
    val baseAvatarSize = dpToPx(avatarSize)
    var runAnimation by remember { mutableStateOf(false) }
    val animationScope = rememberCoroutineScope()
    val children = info.children
    // Fewer than 3 children gives 6, otherwise 5; the value is passed as createParticleAnimation's
    // iconRows argument.
    val iconCols = if (children.size < 3) 6 else 5

    Column(
        modifier = Modifier
            .selrilixBackground(0.dp) { medium }
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row {
            // The adult's delay is children.size * 600, so it starts after every child: with 2
            // children the children get 600 and 0 and the adult gets 1200.
            val particleEffect = createParticleAnimation(
                PointF(baseAvatarSize, baseAvatarSize),
                particle,
                children.size * 600,
                iconCols,
            )

            // Re-keyed on runAnimation, so the effect restarts whenever confirm flips the flag and
            // the new value is handed to the particles.
            LaunchedEffect(runAnimation) {
                particleEffect.value.running = runAnimation
            }

            // Runs once, so the noise is rendered a single time with the ghost-icon flag set to
            // true, independent of the visible avatar.
            LaunchedEffect(Unit) {
                // The avatar is drawn off screen so the particle effect can sample its pixels
                particleEffect.value.noise = renderToBitmap(activity, PointF(baseAvatarSize, baseAvatarSize)) {
                    ProfileAvatar(info, Modifier, true)
                }
            }

            // Holds the avatar's move from its place in the profile list; the children fade in while
            // it runs.
            val animationHolder = remember { PositionAnimationHolder() }
            val avatarModifier = Modifier
                .drawParticles(particleEffect.value)
                .zIndex(100f)
            // When no start position is given, the avatar is drawn in place without the move
            // animation.
            val sourceBounds = info.animationStartPosition
            ProfileAvatar(
                info,
                avatarModifier.then(
                    if (sourceBounds != null) {
                        // Layout coordinates go to PositionAnimationStarter. The graphics layer
                        // reads the holder's values at draw time, with the origin at the top-left
                        // corner, so translation and scale are measured from that corner.
                        Modifier
                            .onGloballyPositioned(PositionAnimationStarter(animationHolder, animationScope, sourceBounds))
                            .graphicsLayer { transformOrigin = TransformOrigin(0f, 0f); translationX = animationHolder.adultProfileX.value; translationY = animationHolder.adultProfileY.value; scaleX = animationHolder.adultProfileScaleX.value; scaleY = animationHolder.adultProfileScaleY.value }
                    } else {
                        Modifier
                    }
                ),
                false,
            )

            Spacer(modifier = Modifier.width(11.805556f.dp))

            children.forEachIndexed { index, child ->
                // Children dissolve one after another, the last one first
                val childParticles = createParticleAnimation(
                    PointF(baseAvatarSize, baseAvatarSize),
                    particle,
                    (children.size - 1 - index) * 600,
                    iconCols,
                )

                // Keyed like the adult's effect, so every child's particles receive the same
                // running value when confirm is pressed.
                LaunchedEffect(runAnimation) {
                    childParticles.value.running = runAnimation
                }

                // Offscreen compositing renders the box's content into its own layer before it is
                // drawn onto the screen.
                Box(
                    modifier = Modifier
                        .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                        .appearWhen(sourceBounds != null) { 0f }
                ) {
                    // On success the loaded bitmap becomes this child's noise; if the drawable is
                    // not a BitmapDrawable, noise is set to null. Hardware bitmaps are disabled
                    // because their pixels cannot be read from the CPU.
                    val imageRequest = ImageRequest.Builder(LocalContext.current)
                        .data(child.headUrl)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .listener(onSuccess = { _, result ->
                            childParticles.value.noise = (result.drawable as? BitmapDrawable)?.bitmap
                        })
                        .allowHardware(false)
                        .build()

                    AsyncImage(
                        model = imageRequest,
                        contentDescription = null,
                        modifier = Modifier
                            .slideUpAndFadeIn(150 + index * 100, 0.dp)
                            .size(avatarSize)
                            .drawParticles(childParticles.value),
                    )
                }

                // Spacers go only between children, so none follows the last avatar.
                if (index < children.lastIndex) {
                    Spacer(modifier = Modifier.width(11.805556f.dp))
                }
            }
        }

        // Animates from 1 to 0 once the animation starts, hiding the text and buttons while the
        // avatars dissolve.
        val textAndButtonsAlpha by animateFloatAsState(
            targetValue = if (runAnimation) 0f else 1f,
            label = "textAndButtonsAlpha",
        )

        TitleText(
            info = info,
            onConfirm = {
                if (runAnimation) return@TitleText
                doLogout()
                runAnimation = true
                animationScope.launch {
                    // Waits one 600 step per avatar plus 700 ms: with 2 children that is (2 + 1) *
                    // 600 + 700 = 2500 ms.
                    delay((info.children.size + 1) * 600 + 0.7.seconds.inWholeMilliseconds)
                    confirmAnimationComplete()
                }
            },
            onCancel = {
                if (!runAnimation) cancelClick()
            },
            modifier = Modifier
                .padding(top = LocalNrkDimensions.current.nrkExtraLarge)
                .width(650.dp)
                .wrapContentHeight()
                .slideUpAndFadeIn(150, 20.dp)
                .alpha { textAndButtonsAlpha },
        )
    }
}

/**
 * Draws an 85dp dark background box with the adult's short-name icon centred in it. The inset is
 * 13.8% of the size, about 11.7dp.
 */
@Composable
fun ProfileAvatar(
    info: ProfileUiModel,
    modifier: Modifier,
    useGhostIcon: Boolean,
) {
    val avatarSize = 85.dp
    Box(
        modifier = modifier
            .size(avatarSize)
            .selrilixBackground(3.dp) { dark }
            .padding(avatarSize * 0.138f)
    ) {
        AdultProfileIcon(
            info.shortName,
            { light },
            Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
        )
    }
}

@Composable
fun TitleText(
    info: ProfileUiModel,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {
        SelrilixText(info.logoutTitle, TypographyStyles.cache.current.title1, textAlign = TextAlign.Center)
        SelrilixText(
            info.logoutText,
            TypographyStyles.cache.current.body,
            Modifier
                .wrapContentHeight()
                .padding(
                    top = LocalNrkDimensions.current.nrkMedium,
                    bottom = LocalNrkDimensions.current.nrkLarge,
                ),
            textAlign = TextAlign.Center,
        )

        // Attached to the cancel button, so focus lands there first rather than on confirm.
        val focusRequester = remember { FocusRequester() }

        Row {
            ClickableButton(
                modifier = Modifier
                    .padding(
                        top = LocalNrkDimensions.current.nrkMedium,
                        end = LocalNrkDimensions.current.nrkSmall,
                    )
                    .focusRequester(focusRequester)
                    .focusProperties { left = focusRequester },
                onClick = onCancel,
            ) {
                BasicText(stringResource(R.string.logout_profile_cancel))
            }
            ClickableButton(
                modifier = Modifier
                    .padding(top = LocalNrkDimensions.current.nrkMedium)
                    .scaleOnFocus(),
                onClick = onConfirm,
            ) {
                BasicText(stringResource(R.string.logout_profile_confirm))
            }
        }

        // Runs once when the text first enters composition, moving focus to cancel.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}

@Composable
fun createParticleAnimation(
    avatarSize: PointF,
    iconBitmap: Bitmap,
    animationDelay: Int,
    iconRows: Int,
): MutableState<LogoutParticles> {
    // remember has no keys, so later changes to the size, bitmap, delay or iconRows arguments do
    // not create a new LogoutParticles.
    val particleAnimation = remember {
        mutableStateOf(LogoutParticles(avatarSize, iconBitmap, animationDelay, iconRows))
    }
    // createParticles is called once, on the instance held in the state when this effect first
    // runs.
    LaunchedEffect(Unit) {
        // Builds the particle grid once, for the instance held when the effect runs
        particleAnimation.value.createParticles()
    }
    return particleAnimation
}
