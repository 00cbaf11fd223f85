@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package androidtv



import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode

import android.content.Context

import androidx.compose.ui.platform.LocalContext

import icons.TvIcons

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusProperties

import theme.Dimensions
import app.theme.LocalNrkDimensions
import kotlin.Pair
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.createCompositionCoroutineScope
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.semantics.semantics
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieAnimation
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.platform.testTag

fun FavoriteButtonTv(
    isFavorite: Boolean,
    onFavoriteClicked: Function0<Unit>,
    focusRequesterDown: FocusRequester,
    focusRequesterFavorite: FocusRequester,
    focusRequesterShowTrailer: FocusRequester,
    padding: Pair<Int, Int>?,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val restartComposer = composer.startRestartGroup(1236394500)
    var dirty: Int
    // Each parameter has a 3-bit slot in changed and dirty. Mask 6 is isFavorite's slot. With no
    // caller info, the composer compares: 4 means changed, 2 means the same.
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.changed(isFavorite)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // Each later slot is 3 bits higher: 0x30 is onFavoriteClicked (32 changed, 16 same), 0x180 is
    // focusRequesterDown (256 or 128), and so on up to padding.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onFavoriteClicked)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.changed(focusRequesterDown)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.changed(focusRequesterFavorite)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.changed(focusRequesterShowTrailer)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.changed(padding)) 131072 else 65536)
    }
    val modifierDefault = defaults and 0x40
    var actualModifier: Modifier?
    if (modifierDefault != 0) {
        // With a defaulted modifier, both bits of its slot are set so the caller's value is never
        // compared.
        dirty = dirty or 0x180000
        actualModifier = modifier
    } else if ((0x180000 and changed) == 0) {
        actualModifier = modifier
        dirty = dirty or (if (restartComposer.changed(modifier)) 1048576 else 524288)
    } else {
        actualModifier = modifier
    }
    // 0x92493 keeps the low bit of each of seven slots plus bit 0. 599186 is 0x92492, meaning
    // every slot reads "same" with bit 0 clear. In that case the body is skipped if the composer
    // allows it.
    if ((0x92493 and dirty) == 599186 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        val companion = Modifier
        if (modifierDefault != 0) {
            // The default modifier is only applied past the skip check. The restart lambda gets
            // this resolved value.
            actualModifier = companion
        }
        val icon = if (isFavorite) TvIcons.FavoriteFilled else TvIcons.FavoriteOutline
        val description: String = if (isFavorite) "Klikk for å fjerne favoritt" else "Klikk for å favorittmarkere serien"
        val animation = rememberLottieAnimatable(restartComposer)
        var scope = restartComposer.rememberedValue()
        val empty = Composer.Empty
        // The coroutine scope is created once and then reused from the slot table.
        if (scope == empty) {
            val effectScope = a0.L_2.a
            scope = createCompositionCoroutineScope(restartComposer.applyCoroutineContext, restartComposer)
        }
        val coroutineScope = scope as CoroutineScope
        val context = restartComposer.consume(LocalContext) as Context
        val alignment = Alignment.Center
        val boxModifier = actualModifier.size(((restartComposer.consume(LocalNrkDimensions) as Dimensions).favoriteButtonSize).dp)

        // Box layout node holding the button and the animation.
        val measurePolicy = maybeCachedBoxMeasurePolicy(alignment, false)
        val compositeKeyHash = restartComposer.compoundKeyHash
        val localMap = restartComposer.currentCompositionLocalMap
        val materializedModifier = materializeModifier(restartComposer, boxModifier)
        val nodeFactory = ComposeUiNode.Constructor
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(nodeFactory)
        } else {
            restartComposer.useNode()
        }
        Updater<ComposeUiNode>(restartComposer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(restartComposer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written on first insertion or when the stored one differs.
        if (restartComposer.inserting || restartComposer.rememberedValue() != compositeKeyHash) {
            restartComposer.updateRememberedValue(compositeKeyHash)
            restartComposer.apply(compositeKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(restartComposer).set(materializedModifier, ComposeUiNode.SetModifier)

        val iconSize = 18f
        restartComposer.startReplaceGroup(5004770)
        val focusDownBits = dirty and 0x380
        var focusLambda = restartComposer.rememberedValue()
        // 256 in slot 0x380 means focusRequesterDown changed. Then the cached focus lambda is
        // rebuilt; otherwise the stored one is reused.
        if (focusDownBits == 256 || focusLambda == empty) {
            focusLambda = DispatchLambda(0, focusRequesterDown)
            restartComposer.updateRememberedValue(focusLambda)
        }
        val onFocusDown = focusLambda as Function1<FocusProperties, Unit>
        restartComposer.endReplaceGroup()
        val focusDownModifier = companion.focusProperties(onFocusDown)

        restartComposer.startReplaceGroup(5004770)
        val descriptionChanged = restartComposer.changed(description)
        var semanticsLambda = restartComposer.rememberedValue()
        // The semantics lambda captures the description, so a new text needs a new lambda.
        if (descriptionChanged || semanticsLambda == empty) {
            semanticsLambda = SemanticsTagLambda(description)
            restartComposer.updateRememberedValue(semanticsLambda)
        }
        val onSemantics = semanticsLambda as Function1<SemanticsPropertyReceiver, Unit>
        restartComposer.endReplaceGroup()
        val handler = (focusDownModifier.semantics(false, onSemantics)).fillMaxSize(1.0f)
            .testTag("favorite-button-tv")

        restartComposer.startReplaceGroup(-1224400529)
        // The click lambda captures five values, and a change in any one rebuilds it. 32 in slot
        // 0x70 means onFavoriteClicked changed, and 4 in slot 0xe means isFavorite changed.
        val clickChanged = ((dirty and 0x70) == 32) or restartComposer.changedInstance(coroutineScope) or
            ((dirty and 0xe) == 4) or restartComposer.changed(animation) or restartComposer.changedInstance(context)
        var clickLambda = restartComposer.rememberedValue()
        if (clickChanged || clickLambda == empty) {
            val click = FavoriteButtonTvClick(onFavoriteClicked, coroutineScope, isFavorite, animation, context)
            restartComposer.updateRememberedValue(click)
            clickLambda = click
        }
        val onClick = clickLambda as Function0<Unit>
        restartComposer.endReplaceGroup()
        val onDisplayed: LottieAnimationState = animation
        // The flags move this call's dirty slots into the slot positions of IconButtonTv's own
        // parameters.
        IconButtonTv(
            icon,
            onClick,
            focusRequesterDown,
            iconSize,
            true,
            handler,
            focusRequesterShowTrailer,
            null,
            focusRequesterFavorite,
            padding,
            restartComposer,
            0x6c00 or focusDownBits or (0x380000 and (dirty shl 6)) or ((dirty shl 15) and 0xe000000) or ((dirty shl 12) and 0x70000000),
            128,
        )

        val boxPadding = (androidx.compose.foundation.layout.g_2.u(companion, null, 1)).size(100f.dp)
        val composition = onDisplayed.composition
        restartComposer.startReplaceGroup(5004770)
        val stateChanged = restartComposer.changed(onDisplayed)
        var progressLambda = restartComposer.rememberedValue()
        // The progress lambda reads the animation state, so it is rebuilt when that state changes.
        if (stateChanged || progressLambda == empty) {
            progressLambda = FavoriteAnimationLambda(0, onDisplayed)
            restartComposer.updateRememberedValue(progressLambda)
        }
        val onAnimationEnd = progressLambda as Function0<Float>
        restartComposer.endReplaceGroup()
        LottieAnimation(
            composition,
            onAnimationEnd,
            boxPadding,
            false, false, false, false, null, false, null, null, null, false, false, null,
            null, false, restartComposer, 384, 0, 131064,
        )
        restartComposer.endNode()
    }
    val endScope = restartComposer.endRestartGroup()
    if (endScope != null) {
        // Recomposition reruns with the same arguments and the resolved modifier.
        endScope.updateScope(FavoriteButtonTvRestart(
            isFavorite,
            onFavoriteClicked,
            focusRequesterDown,
            focusRequesterFavorite,
            focusRequesterShowTrailer,
            padding,
            actualModifier,
            changed,
            defaults,
        ))
    }
}
