/*
 * Composes the TV play button. An outer box wrapped in focusScale holds an inner box with
 * PrimaryFargerikCircularButton showing the icon, plus an optional lock badge and an optional
 * WatchProgressIndicator. Change bits for ten parameters are gathered into dirty, which decides
 * whether the whole body is skipped and which remembered lambdas are rebuilt. Focus is routed by
 * FocusAndListenerLambda kind 0 between showTrailerFocusRequester and onFocusDown, while the
 * button takes focusRequesterPlay and a focusPosition modifier built from padding. At the end, a
 * PlayButtonTvRestart with the same arguments is stored on the scope returned by V().
 */
package androidtv

import A.N_2

import T9.B_2

import a0.q1_2

import buttons.PrimaryFargerikCircularButton

import components.WatchProgressIndicator

import icons.LocalLockIconVariant
import icons.TvIcon
import icons.TvIcons

import no.renrolor.tv.core.ui.compose.focus.modifiers.focusPosition
import no.renrolor.tv.core.ui.compose.modifiers.focusScale

import ui.model.WatchProgress

import s0.D_2
import s0.v_2

import theme.Dimensions
import theme.LocalDimensions
import theme.LockColors
import theme.ProgressColors
import theme.ThemeLocals

fun PlayButtonTv(
    isAvailable: Boolean,
    watchProgress: WatchProgress?,
    onPlayClicked: ia.a_2<B_2>,
    onFocusDown: D_2,
    interactionSource: E.k,
    focusRequesterPlay: D_2,
    showTrailerFocusRequester: D_2,
    padding: T9.l_2<Int, Int>?,
    modifier: androidx.compose.ui.d_2?,
    icon: TvIcon?,
    composer: a0.h_2,
    changed: Int,
    defaults: Int,
) {
    // Starts as the passed icon and may be swapped for TvIcons.Play when the icon default bit is
    // set; its final value is what the restart lambda receives.
    var actualIcon = icon
    val restartComposer = composer.q(1871501903)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.d(isAvailable)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        // When bit 0x40 of changed is clear, the watchProgress check uses J, otherwise m; icon
        // gets the same split on bit 0x40000000.
        dirty = dirty or (if (if ((changed and 0x40) == 0) restartComposer.J(watchProgress) else restartComposer.m(watchProgress)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.m(onPlayClicked)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.J(onFocusDown)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.J(interactionSource)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.J(focusRequesterPlay)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.J(showTrailerFocusRequester)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.J(padding)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (restartComposer.J(modifier)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        // A defaulted icon (bit 0x200 of defaults) always counts as the lower value 268435456,
        // without any check of icon.
        dirty = dirty or (
            if ((defaults and 0x200) == 0 &&
                (if ((0x40000000 and changed) == 0) restartComposer.J(icon) else restartComposer.m(icon))
            ) 536870912 else 268435456
            )
    }
    // 0x12492493 takes bit 0 and the lower bit of all ten parameter fields, and 306783378 is the
    // same value without bit 0. So the body is skipped only when no field reports the higher value
    // and u() returns true.
    if ((0x12492493 and dirty) == 306783378 && restartComposer.u()) {
        restartComposer.w()
    } else {
        restartComposer.r0()
        // When changed bit 0 is set and a0() is false, w() runs and icon keeps the passed value;
        // otherwise a defaulted icon becomes TvIcons.Play. In both cases a defaulted icon's field,
        // bits 28 to 30, is cleared with 0x8fffffff.
        if ((changed and 1) != 0 && !restartComposer.a0()) {
            restartComposer.w()
            if ((defaults and 0x200) != 0) {
                dirty = dirty and 0x8fffffff.toInt()
            }
        } else if ((defaults and 0x200) != 0) {
            actualIcon = TvIcons.Play
            dirty = dirty and 0x8fffffff.toInt()
        }
        restartComposer.U()
        // True only for a non-null watchProgress with isAvailable false; this alone decides the
        // 0.833 inner size and whether WatchProgressIndicator is drawn.
        val showChevron = watchProgress != null && !isAvailable
        val playModifier = focusScale(modifier, 1.11f, 0.0f, "Play button", 2)
        val topStart = n0.c_2.a_2.a

        // Outer Box layout node.
        val outerPolicy = G.h_2.d(topStart, false)
        val outerKeyHash = restartComposer.P
        val outerLocals = restartComposer.P()
        val outerModifier = androidx.compose.ui.c_2.c(restartComposer, playModifier)
        val nodeFactory = M0.g_2.a_2.b_5
        restartComposer.t()
        if (restartComposer.O) {
            restartComposer.D(nodeFactory)
        } else {
            restartComposer.z()
        }
        val setMeasurePolicy = M0.g_2.a_2.f
        q1_2.b(restartComposer, setMeasurePolicy, outerPolicy)
        val setLocals = M0.g_2.a_2.e_4
        q1_2.b(restartComposer, setLocals, outerLocals)
        val setKeyHash = M0.g_2.a_2.g
        if (restartComposer.O || restartComposer.g() != outerKeyHash) {
            N_2.d(outerKeyHash, restartComposer, outerKeyHash, setKeyHash)
        }
        val setModifier = M0.g_2.a_2.d_4
        q1_2.b(restartComposer, setModifier, outerModifier)

        val boxScope = androidx.compose.foundation.layout.b_2.a
        val companion = androidx.compose.ui.d_2.a_2.w
        // The button shrinks to leave room for the progress indicator.
        val innerSize = androidx.compose.foundation.layout.g_2.c(companion, if (showChevron) 0.833f else 1.0f)
        val resolvedIcon = actualIcon
        val innerAligned = boxScope.a(innerSize, n0.c_2.a_2.e)

        // Inner Box layout node.
        val innerPolicy = G.h_2.d(topStart, false)
        val innerKeyHash = restartComposer.P
        val innerLocals = restartComposer.P()
        val innerModifier = androidx.compose.ui.c_2.c(restartComposer, innerAligned)
        restartComposer.t()
        if (restartComposer.O) {
            restartComposer.D(nodeFactory)
        } else {
            restartComposer.z()
        }
        q1_2.b(restartComposer, setMeasurePolicy, innerPolicy)
        q1_2.b(restartComposer, setLocals, innerLocals)
        if (restartComposer.O || restartComposer.g() != innerKeyHash) {
            N_2.d(innerKeyHash, restartComposer, innerKeyHash, setKeyHash)
        }
        q1_2.b(restartComposer, setModifier, innerModifier)

        val focusModifier = focusPosition(androidx.compose.foundation.layout.g_2.c(companion, 1.0f), padding)
        val focusedModifier = androidx.compose.ui.focus.c_2.a(focusModifier, focusRequesterPlay)
        restartComposer.K(-1633490746)
        // (dirty and 0x1c00) == 2048 flags a changed onFocusDown, and (dirty and 0x380000) ==
        // 1048576 a changed showTrailerFocusRequester, the two values the focus lambda captures.
        val focusKeysChanged = ((dirty and 0x1c00) == 2048) or ((0x380000 and dirty) == 1048576)
        var focusLambda = restartComposer.g()
        val empty = a0.h_2.a_2.a
        if (focusKeysChanged || focusLambda == empty) {
            focusLambda = FocusAndListenerLambda(0, showTrailerFocusRequester, onFocusDown)
            restartComposer.C(focusLambda)
        }
        val focusRequest = focusLambda as ia.l_2<v_2, B_2>
        restartComposer.T(false)
        val focusable = androidx.compose.ui.platform.i_2.a(androidx.compose.ui.focus.b_2.a(focusedModifier, focusRequest), "play-button-tv")
        // The content lambda reads only the tint from its arguments. Its field 0x30 is filled from
        // k(tintValue), and (innerDirty and 0x91) == 144 skips drawing when bit 0 is clear and
        // bits 4 and 7 are set.
        val content = i0.c_2.b(
            553256239,
            object : ia.r_2<Any?, Any?, Any?, Any?, Any?> {
                override fun k(scope: Any?, tint: Any?, contentComposer: Any?, contentChanged: Any?): Any? {
                    scope as G.z0_2
                    val tintValue = (tint as u0.I_2).a
                    val innerComposer = contentComposer as a0.h_2
                    val innerChanged = (contentChanged as Number).toInt()
                    val innerDirty = if ((innerChanged and 0x30) == 0) {
                        innerChanged or (if (innerComposer.k(tintValue)) 32 else 16)
                    } else {
                        innerChanged
                    }
                    if ((innerDirty and 0x91) == 144 && innerComposer.u()) {
                        innerComposer.w()
                    } else {
                        // Uses resolvedIcon, captured after default resolution, so a defaulted
                        // icon draws TvIcons.Play at size 20f with the tint as colour filter.
                        val painter = resolvedIcon!!.painter(innerComposer)
                        val colorFilter = u0.y_2(5, tintValue)
                        A.t0_2.a(
                            painter,
                            null,
                            androidx.compose.foundation.layout.g_2.l(androidx.compose.ui.d_2.a_2.w, 20f),
                            null,
                            null,
                            0.0f,
                            colorFilter,
                            innerComposer,
                            432,
                            56,
                        )
                    }
                    return B_2.a
                }
            },
            restartComposer,
        )
        val shifted = dirty shr 3
        actualIcon = resolvedIcon
        // The flags move dirty fields into the button's argument positions: interactionSource's
        // 0xe000 shifted right by 3 gives 0x1c00, onPlayClicked's 0x380 shifted left by 9 gives
        // 0x70000, and 0x6000000 covers the content argument.
        PrimaryFargerikCircularButton(
            focusable,
            null,
            null,
            interactionSource,
            null,
            onPlayClicked,
            null,
            false,
            content,
            restartComposer,
            (shifted and 0x1c00) or 0x6000000 or ((dirty shl 9) and 0x70000),
            214,
        )
        restartComposer.K(382304508)
        // The lock badge is drawn only when isAvailable is true, and its painter resource depends
        // on the LocalLockIconVariant Boolean.
        if (isAvailable) {
            restartComposer.f(-1461525736)
            val lockPainter = S0.c_2.a(
                if (restartComposer.i(LocalLockIconVariant) as Boolean) 2131231815 else 2131231813,
                0,
                restartComposer,
            )
            restartComposer.T(false)
            val lockColorsLocal = ThemeLocals.LocalLockColors
            val lockTint = (restartComposer.i(lockColorsLocal) as LockColors).icon
            val colorFilter = u0.y_2(5, lockTint)
            // Aligned top-start at size 20f, then offset by -5f on both axes, then given the
            // LockColors background and the lockIconPadding, in that modifier order.
            val lockModifier = androidx.compose.foundation.layout.g_2.l(boxScope.a(companion, topStart), 20f)
            val offset = -5f
            A.t0_2.a(
                lockPainter,
                null,
                androidx.compose.ui.platform.i_2.a(
                    androidx.compose.foundation.layout.f_2.f(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.e_2.b(lockModifier, offset, offset),
                            (restartComposer.i(lockColorsLocal) as LockColors).background,
                            O.f_2.a,
                        ),
                        (restartComposer.i(LocalDimensions) as Dimensions).lockIconPadding,
                    ),
                    "PlayButtonAvailableLock",
                ),
                null,
                null,
                0.0f,
                colorFilter,
                restartComposer,
                48,
                56,
            )
        }
        // These pair with the K before the lock branch and with the inner box's node start, so the
        // progress indicator below is emitted in the outer box.
        restartComposer.T(false)
        restartComposer.T(true)
        restartComposer.K(-1128536425)
        if (showChevron) {
            val progressColor = (restartComposer.i(ThemeLocals.LocalProgressColors) as ProgressColors).indicator
            restartComposer.K(5004770)
            val colorChanged = restartComposer.k(progressColor)
            var colorLambda = restartComposer.g()
            // The colour lambda is rebuilt only when k(progressColor) is true or the slot is
            // empty, and it always returns the colour it captured.
            if (colorChanged || colorLambda == empty) {
                colorLambda = object : ia.a_2<u0.I_2> {
                    override fun invoke(): u0.I_2 {
                        return u0.I_2(progressColor)
                    }
                }
                restartComposer.C(colorLambda)
            }
            val colorProvider = colorLambda as ia.a_2<u0.I_2>
            restartComposer.T(false)
            // shifted and 0xe carries watchProgress's field (0x70 in dirty) into the indicator's
            // first argument position.
            WatchProgressIndicator(watchProgress, colorProvider, null, 0.0f, restartComposer, 0x180 or (shifted and 0xe), 8)
        }
        restartComposer.T(false)
        restartComposer.T(true)
    }
    // The restart gets modifier unchanged but actualIcon after any default resolution above, with
    // the original changed and defaults.
    val endScope = restartComposer.V()
    if (endScope != null) {
        endScope.d = PlayButtonTvRestart(
            isAvailable,
            watchProgress,
            onPlayClicked,
            onFocusDown,
            interactionSource,
            focusRequesterPlay,
            showTrailerFocusRequester,
            padding,
            modifier,
            actualIcon,
            changed,
            defaults,
        )
    }
}
