@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package androidtv



import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode

import buttons.PrimaryFargerikCircularButton

import components.WatchProgressIndicator

import icons.LocalLockIconVariant
import icons.TvIcon
import icons.TvIcons

import no.renrolor.tv.core.ui.compose.focus.modifiers.focusPosition
import no.renrolor.tv.core.ui.compose.modifiers.focusScale

import ui.model.WatchProgress

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusProperties

import theme.Dimensions
import app.theme.LocalNrkDimensions
import theme.LockColors
import theme.ProgressColors
import theme.ThemeLocals
import androidx.compose.foundation.shape.CircleShape
import kotlin.Pair
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background

fun PlayButtonTv(
    isAvailable: Boolean,
    watchProgress: WatchProgress?,
    onPlayClicked: Function0<Unit>,
    onFocusDown: FocusRequester,
    interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource,
    focusRequesterPlay: FocusRequester,
    showTrailerFocusRequester: FocusRequester,
    padding: Pair<Int, Int>?,
    modifier: Modifier?,
    icon: TvIcon?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    var actualIcon = icon
    val restartComposer = composer.startRestartGroup(1871501903)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.changed(isAvailable)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        // If bit 0x40 is set, watchProgress is compared by identity; otherwise by equality.
        dirty = dirty or (if (if ((changed and 0x40) == 0) restartComposer.changed(watchProgress) else restartComposer.changedInstance(watchProgress)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onPlayClicked)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.changed(onFocusDown)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.changed(interactionSource)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.changed(focusRequesterPlay)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.changed(showTrailerFocusRequester)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.changed(padding)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (restartComposer.changed(modifier)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        // A defaulted icon (defaults bit 0x200) always reads "same". Bit 0x40000000 switches to an
        // identity comparison.
        dirty = dirty or (
            if ((defaults and 0x200) == 0 &&
                (if ((0x40000000 and changed) == 0) restartComposer.changed(icon) else restartComposer.changedInstance(icon))
            ) 536870912 else 268435456
            )
    }
    // 0x12492493 keeps the low bit of all ten slots plus bit 0. 306783378 is 0x12492492, meaning
    // nothing changed, so the body may be skipped.
    if ((0x12492493 and dirty) == 306783378 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        restartComposer.startDefaults()
        // In this branch the composer skips over the default-setting step. When the icon is
        // defaulted, its slot is still cleared: 0x8fffffff zeroes bits 28 to 30.
        if ((changed and 1) != 0 && !restartComposer.defaultsInvalid) {
            restartComposer.skipToGroupEnd()
            if ((defaults and 0x200) != 0) {
                dirty = dirty and 0x8fffffff.toInt()
            }
        } else if ((defaults and 0x200) != 0) {
            // A defaulted icon becomes the play icon, and its slot is cleared so the value is not
            // treated as compared.
            actualIcon = TvIcons.Play
            dirty = dirty and 0x8fffffff.toInt()
        }
        restartComposer.endDefaults()
        // True only when there is progress and the item is not available. It shrinks the button to
        // 0.833 and shows the progress indicator.
        val showChevron = watchProgress != null && !isAvailable
        val playModifier = focusScale(modifier, 1.11f, 0.0f, "Play button", 2)
        val topStart = Alignment.TopStart

        // Outer Box layout node.
        val outerPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
        val outerKeyHash = restartComposer.compoundKeyHash
        val outerLocals = restartComposer.currentCompositionLocalMap
        val outerModifier = materializeModifier(restartComposer, playModifier)
        val nodeFactory = ComposeUiNode.Constructor
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(nodeFactory)
        } else {
            restartComposer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(restartComposer).set(outerPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(restartComposer).set(outerLocals, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (restartComposer.inserting || restartComposer.rememberedValue() != outerKeyHash) {
            restartComposer.updateRememberedValue(outerKeyHash)
            restartComposer.apply(outerKeyHash, setKeyHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(restartComposer).set(outerModifier, setModifier)

        val boxScope = BoxScopeInstance
        val companion = Modifier
        // The button shrinks to leave room for the progress indicator.
        val innerSize = companion.fillMaxSize(if (showChevron) 0.833f else 1.0f)
        val resolvedIcon = actualIcon
        val innerAligned = with(boxScope) { innerSize.align(Alignment.Center) }

        // Inner Box layout node.
        val innerPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
        val innerKeyHash = restartComposer.compoundKeyHash
        val innerLocals = restartComposer.currentCompositionLocalMap
        val innerModifier = materializeModifier(restartComposer, innerAligned)
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(nodeFactory)
        } else {
            restartComposer.useNode()
        }
        Updater<ComposeUiNode>(restartComposer).set(innerPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(restartComposer).set(innerLocals, setLocals)
        if (restartComposer.inserting || restartComposer.rememberedValue() != innerKeyHash) {
            restartComposer.updateRememberedValue(innerKeyHash)
            restartComposer.apply(innerKeyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(restartComposer).set(innerModifier, setModifier)

        val focusModifier = focusPosition(companion.fillMaxSize(1.0f), padding)
        val focusedModifier = focusModifier.focusRequester(focusRequesterPlay)
        restartComposer.startReplaceGroup(-1633490746)
        // Rebuilt when onFocusDown changed (2048 in slot 0x1c00) or showTrailerFocusRequester
        // changed (1048576 in slot 0x380000).
        val focusKeysChanged = ((dirty and 0x1c00) == 2048) or ((0x380000 and dirty) == 1048576)
        var focusLambda = restartComposer.rememberedValue()
        val empty = Composer.Empty
        if (focusKeysChanged || focusLambda == empty) {
            focusLambda = FocusAndListenerLambda(0, showTrailerFocusRequester, onFocusDown)
            restartComposer.updateRememberedValue(focusLambda)
        }
        val focusRequest = focusLambda as Function1<FocusProperties, Unit>
        restartComposer.endReplaceGroup()
        val focusable = focusedModifier.focusProperties(focusRequest).testTag("play-button-tv")
        val content = rememberComposableLambda(
            553256239, true,
            object : Function4<Any?, Any?, Any?, Any?, Any?> {
                override fun invoke(scope: Any?, tint: Any?, contentComposer: Any?, contentChanged: Any?): Any? {
                    scope as androidx.compose.foundation.layout.RowScope
                    val tintValue = (tint as Color)
                    val innerComposer = contentComposer as Composer
                    val innerChanged = (contentChanged as Number).toInt()
                    val innerDirty = if ((innerChanged and 0x30) == 0) {
                        innerChanged or (if (innerComposer.changed(tintValue)) 32 else 16)
                    } else {
                        innerChanged
                    }
                    // 0x91 with result 144 means the tint is unchanged and bit 0 is clear, so
                    // drawing is skipped.
                    if ((innerDirty and 0x91) == 144 && innerComposer.skipping) {
                        innerComposer.skipToGroupEnd()
                    } else {
                        // The icon must be non-null here. A null icon throws when the content is
                        // drawn.
                        val painter = resolvedIcon!!.painter(innerComposer)
                        val colorFilter = androidx.compose.ui.graphics.BlendModeColorFilter(tintValue, androidx.compose.ui.graphics.BlendMode.SrcIn)
                        Image(
                            painter,
                            null,
                            Modifier.size(20f.dp),
                            null,
                            null,
                            0.0f,
                            colorFilter,
                            innerComposer,
                            432,
                            56,
                        )
                    }
                    return Unit
                }
            },
            restartComposer, 54,
        )
        // Shifting down 3 bits lines the slots up with the callee's: shifted and 0x1c00 is
        // interactionSource's slot, and shifted and 0xe is watchProgress's.
        val shifted = dirty shr 3
        actualIcon = resolvedIcon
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
        restartComposer.startReplaceGroup(382304508)
        // The lock is drawn only when isAvailable is true.
        if (isAvailable) {
            restartComposer.startReplaceableGroup(-1461525736)
            // LocalLockIconVariant chooses which of the two lock drawables is used.
            val lockPainter = painterResource(
                if (restartComposer.consume(LocalLockIconVariant) as Boolean) 2131231815 else 2131231813,
                restartComposer,
                0,
            )
            restartComposer.endReplaceGroup()
            val lockColorsLocal = ThemeLocals.LocalLockColors
            val lockTint = (restartComposer.consume(lockColorsLocal) as LockColors).icon
            val colorFilter = androidx.compose.ui.graphics.BlendModeColorFilter(lockTint, androidx.compose.ui.graphics.BlendMode.SrcIn)
            val lockModifier = (with(boxScope) { companion.align(topStart) }).size(20f.dp)
            // An offset of -5 on both axes pushes the lock up and left past the corner of the box.
            val offset = -5f
            Image(
                lockPainter,
                null,
                lockModifier.offset(offset.dp, offset.dp)
                    .background(
                        (restartComposer.consume(lockColorsLocal) as LockColors).background,
                        CircleShape,
                    )
                    .padding(
                        (restartComposer.consume(LocalNrkDimensions) as Dimensions).lockIconPadding,
                    )
                    .testTag("PlayButtonAvailableLock"),
                null,
                null,
                0.0f,
                colorFilter,
                restartComposer,
                48,
                56,
            )
        }
        restartComposer.endReplaceGroup()
        restartComposer.endNode()
        restartComposer.startReplaceGroup(-1128536425)
        if (showChevron) {
            val progressColor = (restartComposer.consume(ThemeLocals.LocalProgressColors) as ProgressColors).indicator
            restartComposer.startReplaceGroup(5004770)
            val colorChanged = restartComposer.changed(progressColor)
            var colorLambda = restartComposer.rememberedValue()
            // The color lambda captures the indicator color, so a new color needs a new lambda.
            if (colorChanged || colorLambda == empty) {
                colorLambda = object : Function0<Color> {
                    override fun invoke(): Color {
                        return progressColor
                    }
                }
                restartComposer.updateRememberedValue(colorLambda)
            }
            val colorProvider = colorLambda as Function0<Color>
            restartComposer.endReplaceGroup()
            WatchProgressIndicator(watchProgress, colorProvider, null, 0.0f, restartComposer, 0x180 or (shifted and 0xe), 8)
        }
        restartComposer.endReplaceGroup()
        restartComposer.endNode()
    }
    val endScope = restartComposer.endRestartGroup()
    if (endScope != null) {
        // The resolved icon is passed so a restart reuses it.
        endScope.updateScope(PlayButtonTvRestart(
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
        ))
    }
}
