/*
 * Composes a TV favourite toggle: a box sized to Dimensions.favoriteButtonSize holds an
 * IconButtonTv with the filled or outline favourite icon, followed by an animation from h5.h_2.a.
 * Parameter change bits fill dirty, which decides whether the body is skipped and which of three
 * remembered lambdas are rebuilt. These are focus properties via DispatchLambda kind 0, the
 * content description via SemanticsTagLambda, and a FavoriteButtonTvClick capturing the callback,
 * coroutine scope, isFavorite, animation and Context.
 */
package androidtv

import A.N_2

import T9.B_2

import U0.A_2

import a0.q1_2

import android.content.Context

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import icons.TvIcons

import s0.D_2
import s0.v_2

import theme.Dimensions
import theme.LocalDimensions

fun FavoriteButtonTv(
    isFavorite: Boolean,
    onFavoriteClicked: ia.a_2<B_2>,
    focusRequesterDown: D_2,
    focusRequesterFavorite: D_2,
    focusRequesterShowTrailer: D_2,
    padding: T9.l_2<Int, Int>?,
    modifier: androidx.compose.ui.d_2?,
    composer: a0.h_2,
    changed: Int,
    defaults: Int,
) {
    // dirty collects one two-bit field per parameter. Where changed leaves a field zero, the
    // higher value (4, 32, 256, …) is taken when the composer check returns true, and the lower
    // value (2, 16, 128, …) otherwise.
    val restartComposer = composer.q(1236394500)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.d(isFavorite)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.m(onFavoriteClicked)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.J(focusRequesterDown)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.J(focusRequesterFavorite)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.J(focusRequesterShowTrailer)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.J(padding)) 131072 else 65536)
    }
    // Bit 0x40 of defaults means no modifier was passed. Its field is then forced to 0x180000,
    // which includes the lower bit 524288, and the companion modifier replaces it in the body.
    val modifierDefault = defaults and 0x40
    var actualModifier: androidx.compose.ui.d_2?
    if (modifierDefault != 0) {
        dirty = dirty or 0x180000
        actualModifier = modifier
    } else if ((0x180000 and changed) == 0) {
        actualModifier = modifier
        dirty = dirty or (if (restartComposer.J(modifier)) 1048576 else 524288)
    } else {
        actualModifier = modifier
    }
    // 0x92493 selects bit 0 plus the lower bit of each of the seven fields, and 599186 is that
    // mask without bit 0. So the body is skipped only when every field holds its lower value and
    // u() is true. For example, a true check for isFavorite sets 4 instead of 2, which clears bit
    // 1 and makes the body run.
    if ((0x92493 and dirty) == 599186 && restartComposer.u()) {
        restartComposer.w()
    } else {
        val companion = androidx.compose.ui.d_2.a_2.w
        if (modifierDefault != 0) {
            actualModifier = companion
        }
        val icon = if (isFavorite) TvIcons.FavoriteFilled else TvIcons.FavoriteOutline
        // Becomes the contentDescription through SemanticsTagLambda, so the spoken text always
        // follows the same isFavorite test as the icon.
        val description: String = if (isFavorite) "Klikk for å fjerne favoritt" else "Klikk for å favorittmarkere serien"
        val animation = h5.h_2.a(restartComposer)
        var scope = restartComposer.g()
        val empty = a0.h_2.a_2.a
        // When the slot holds the empty marker, a scope is built from x(); any other stored value
        // is reused as it is.
        if (scope == empty) {
            val effectScope = a0.L_2.a
            scope = G.F_2.a(restartComposer.x(), restartComposer)
        }
        val coroutineScope = scope as Hb.F_2
        val context = restartComposer.i(AndroidCompositionLocals_androidKt.b_5) as Context
        val alignment = n0.c_2.a_2.e
        val boxModifier = androidx.compose.foundation.layout.g_2.l(actualModifier, (restartComposer.i(LocalDimensions) as Dimensions).favoriteButtonSize)

        // Box layout node holding the button and the animation.
        val measurePolicy = G.h_2.d(alignment, false)
        val compositeKeyHash = restartComposer.P
        val localMap = restartComposer.P()
        val materializedModifier = androidx.compose.ui.c_2.c(restartComposer, boxModifier)
        val nodeFactory = M0.g_2.a_2.b_5
        restartComposer.t()
        if (restartComposer.O) {
            restartComposer.D(nodeFactory)
        } else {
            restartComposer.z()
        }
        q1_2.b(restartComposer, M0.g_2.a_2.f, measurePolicy)
        q1_2.b(restartComposer, M0.g_2.a_2.e_4, localMap)
        val setCompositeKeyHash = M0.g_2.a_2.g
        // The key hash is written only when O is true or the value from g() differs from it.
        if (restartComposer.O || restartComposer.g() != compositeKeyHash) {
            N_2.d(compositeKeyHash, restartComposer, compositeKeyHash, setCompositeKeyHash)
        }
        q1_2.b(restartComposer, M0.g_2.a_2.d_4, materializedModifier)

        val iconSize = 18f
        restartComposer.K(5004770)
        val focusDownBits = dirty and 0x380
        var focusLambda = restartComposer.g()
        // Rebuilt only when focusRequesterDown's field equals 256 or the slot is empty; otherwise
        // the stored DispatchLambda is reused.
        if (focusDownBits == 256 || focusLambda == empty) {
            focusLambda = DispatchLambda(0, focusRequesterDown)
            restartComposer.C(focusLambda)
        }
        val onFocusDown = focusLambda as ia.l_2<v_2, B_2>
        restartComposer.T(false)
        val focusDownModifier = androidx.compose.ui.focus.b_2.a(companion, onFocusDown)

        restartComposer.K(5004770)
        val descriptionChanged = restartComposer.J(description)
        var semanticsLambda = restartComposer.g()
        if (descriptionChanged || semanticsLambda == empty) {
            semanticsLambda = SemanticsTagLambda(description)
            restartComposer.C(semanticsLambda)
        }
        val onSemantics = semanticsLambda as ia.l_2<A_2, B_2>
        restartComposer.T(false)
        val handler = androidx.compose.ui.platform.i_2.a(
            androidx.compose.foundation.layout.g_2.c(U0.q_2.b(focusDownModifier, false, onSemantics), 1.0f),
            "favorite-button-tv",
        )

        restartComposer.K(-1224400529)
        // (dirty and 0x70) == 32 flags a changed onFavoriteClicked and (dirty and 0xe) == 4 a
        // changed isFavorite. Together with the checks on the scope, animation and context, any
        // single change rebuilds the click lambda.
        val clickChanged = ((dirty and 0x70) == 32) or restartComposer.m(coroutineScope) or
            ((dirty and 0xe) == 4) or restartComposer.J(animation) or restartComposer.m(context)
        var clickLambda = restartComposer.g()
        if (clickChanged || clickLambda == empty) {
            val click = FavoriteButtonTvClick(onFavoriteClicked, coroutineScope, isFavorite, animation, context)
            restartComposer.C(click)
            clickLambda = click
        }
        val onClick = clickLambda as ia.a_2<B_2>
        restartComposer.T(false)
        val onDisplayed: h5.m_2 = animation
        // The flags move dirty fields into the callee's argument positions.
        // focusRequesterShowTrailer's 0xe000 shifted left by 6 lands on 0x380000,
        // focusRequesterFavorite's 0x1c00 shifted by 15 on 0xe000000, and padding's 0x70000
        // shifted by 12 on 0x70000000; 0x6c00 covers the iconSize and true arguments.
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

        val boxPadding = androidx.compose.foundation.layout.g_2.l(androidx.compose.foundation.layout.g_2.u(companion, null, 1), 100f)
        // The animation is emitted after the button inside the same box, and its progress lambda
        // is rebuilt only when the animation object changes or the slot is empty.
        val composition = onDisplayed.s()
        restartComposer.K(5004770)
        val stateChanged = restartComposer.J(onDisplayed)
        var progressLambda = restartComposer.g()
        if (stateChanged || progressLambda == empty) {
            progressLambda = FavoriteAnimationLambda(0, onDisplayed)
            restartComposer.C(progressLambda)
        }
        val onAnimationEnd = progressLambda as ia.a_2<Float>
        restartComposer.T(false)
        h5.i_2.b(
            composition,
            onAnimationEnd,
            boxPadding,
            false, false, false, false, null, false, null, null, null, false, false, null,
            null, false, restartComposer, 384, 0, 131064,
        )
        restartComposer.T(true)
    }
    // Receives actualModifier, which is the companion after a defaulted modifier was resolved,
    // together with the original changed and defaults.
    val endScope = restartComposer.V()
    if (endScope != null) {
        endScope.d = FavoriteButtonTvRestart(
            isFavorite,
            onFavoriteClicked,
            focusRequesterDown,
            focusRequesterFavorite,
            focusRequesterShowTrailer,
            padding,
            actualModifier,
            changed,
            defaults,
        )
    }
}
