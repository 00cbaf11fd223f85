package app.plug.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import app.card.LocalIsPlaceholder
import app.card.PlugCard
import app.common.composeWhenError
import app.common.isActionable
import app.effects.LoadPlugEffect
import app.explanation.ExplanationState
import app.label.rememberPlugLabel
import app.section.PlugSize
import app.model.Section
import app.plug.model.Plug
import app.section.LocalSectionStyles
import app.section.PlugSectionLayout
import app.styles.SectionStyles
import app.theme.AppTypography
import app.theme.DefaultActions
import app.theme.DeviceType
import app.theme.FallbackActions
import app.theme.LocalDeviceType
import app.theme.TypographyStyles
import app.theme.resourceString
import app.variant.LabelVariant
import kotlin.NoWhenBranchMatchedException
import no.renrolor.tv.core.ui.compose.modifiers.focusSection
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.ui.platform.testTag

@Suppress("UNCHECKED_CAST")
fun showPlug(
    plug: Plug?,
    plugSize: PlugSize,
    showDetails: Boolean,
    onClick: Function1<Plug.Content, Unit>,
    onImpression: Function1<Plug.Content, Unit>,
    modifier: Modifier,
    textStyle: TextStyle?,
    sectionFocused: Boolean,
    interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer.startRestartGroup(97779515)
    var dirty: Int
    if ((changed and 6) == 0) {
        // Bit 8 set means plug is compared by identity (m) instead of equality (J).
        dirty = (if (if ((changed and 8) == 0) composerImpl.changed(plug) else composerImpl.changedInstance(plug)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composerImpl.changed(plugSize.ordinal)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composerImpl.changed(showDetails)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (composerImpl.changedInstance(onClick)) 2048 else 1024
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or if (composerImpl.changedInstance(onImpression)) 16384 else 8192
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or if (composerImpl.changed(modifier)) 131072 else 65536
    }
    var style = textStyle
    if ((changed and 0x180000) == 0) {
        // When defaults bit 0x40 is set, textStyle is replaced below, so its stability bits are
        // not reused.
        dirty = dirty or if ((defaults and 0x40) == 0 && composerImpl.changed(textStyle)) 1048576 else 524288
    }
    val focusedDefault = 0x80 and defaults
    var focused = sectionFocused
    // A defaulted sectionFocused is marked as static (0xc00000) because it is always false.
    if (focusedDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or if (composerImpl.changed(sectionFocused)) 8388608 else 4194304
    }
    // The remaining parameter slots are forced to "static" so they do not prevent skipping.
    dirty = dirty or 0x36000000
    val source: androidx.compose.foundation.interaction.MutableInteractionSource?
    if ((dirty and 0x12492493) == 306783378 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
        source = interactionSource
    } else {
        composerImpl.startDefaults()
        val empty = Composer.Empty
        // When recomposing with defaults already resolved, the previous values stay and only the
        // defaulted style's dirty bits are cleared.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
            if ((defaults and 0x40) != 0) {
                dirty = dirty and 0x380000.inv()
            }
            source = interactionSource
        } else {
            if ((defaults and 0x40) != 0) {
                // A defaulted style resolves to the theme's body text at call time.
                style = (composerImpl.consume(TypographyStyles.cache) as AppTypography).bodyText
                dirty = dirty and 0x380000.inv()
            }
            if (focusedDefault != 0) {
                focused = false
            }
            composerImpl.startReplaceGroup(1849434622)
            val remembered = composerImpl.rememberedValue()
            // Without a caller-supplied source, one interaction source is remembered and reused
            // across recompositions.
            source = (if (remembered == empty) MutableInteractionSource().also { composerImpl.updateRememberedValue(it) } else remembered) as androidx.compose.foundation.interaction.MutableInteractionSource
            composerImpl.endReplaceGroup()
        }
        composerImpl.endDefaults()
        val isFocused = collectIsFocusedAsState(source, composerImpl, dirty shr 27 and 0xe)
        val placeholder: Boolean
        // A null plug renders as a placeholder without loading anything.
        if (plug == null) {
            composerImpl.startReplaceGroup(962289328)
            composerImpl.endReplaceGroup()
            placeholder = true
        } else if (plug !is Plug.Pending) {
            if (plug !is Plug.Content) {
                throw composeWhenError(-523148520, composerImpl, false)
            }
            composerImpl.startReplaceGroup(-523142078)
            // Loaded content can still be drawn as a placeholder when LocalIsPlaceholder says so.
            placeholder = composerImpl.consume(LocalIsPlaceholder) as Boolean
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.startReplaceGroup(962333142)
            // A pending plug triggers loading by its key and shows as a placeholder meanwhile.
            LoadPlugEffect(plug.key, composerImpl, 0)
            composerImpl.endReplaceGroup()
            placeholder = true
        }
        val isTv = composerImpl.consume(LocalDeviceType) == DeviceType.TV
        composerImpl.startReplaceGroup(-523138716)
        val label = if (plug != null && plug !is Plug.Pending) {
            if (plug !is Plug.Content) {
                throw NoWhenBranchMatchedException()
            }
            val variant = LabelVariant.STANDARD
            rememberPlugLabel(plug.labelData, composerImpl)
        } else {
            null
        }
        composerImpl.endReplaceGroup()
        val title = if (plug != null && plug !is Plug.Pending) {
            if (plug !is Plug.Content) {
                throw NoWhenBranchMatchedException()
            }
            plug.title
        } else {
            ""
        }
        val subtitle = if (plug != null && plug !is Plug.Pending) {
            if (plug !is Plug.Content) {
                throw NoWhenBranchMatchedException()
            }
            plug.subtitle
        } else {
            ""
        }
        val image = if (plug != null && plug !is Plug.Pending) {
            if (plug !is Plug.Content) {
                throw NoWhenBranchMatchedException()
            }
            plug.image
        } else {
            null
        }
        composerImpl.startReplaceGroup(-522982895)
        // Placeholders get a fixed resource string; otherwise label text, title and subtitle are
        // joined with ". ", leaving out null entries.
        val description: String = if (placeholder) {
            resourceString(2131886874, composerImpl)
        } else {
            arrayOf<String?>(label?.text, title, subtitle).filterNotNull().joinToString(". ")
        }
        composerImpl.endReplaceGroup()
        val clickAction: Function0<Unit>
        if (plug != null && plug !is Plug.Pending) {
            if (plug !is Plug.Content) {
                throw composeWhenError(-522975339, composerImpl, false)
            }
            composerImpl.startReplaceGroup(-522970792)
            // A non-actionable label gets a remembered fallback action instead of one that calls
            // onClick.
            if (isActionable(label)) {
                composerImpl.startReplaceGroup(967807990)
                composerImpl.startReplaceGroup(-1633490746)
                // The click action is rebuilt when onClick changed (bits 10-12 equal 2048) or plug
                // changed; otherwise the remembered one is reused.
                val invalid = (if ((dirty and 0x1c00) == 2048) 1 else 0) or
                    (if ((dirty and 0xe) != 4 && ((dirty and 8) == 0 || !composerImpl.changedInstance(plug))) 0 else 1)
                var remembered = composerImpl.rememberedValue()
                if (invalid != 0 || remembered == empty) {
                    remembered = PlugClickAction(0, onClick, plug)
                    composerImpl.updateRememberedValue(remembered)
                }
                clickAction = remembered as Function0<Unit>
                composerImpl.endReplaceGroup()
                composerImpl.endReplaceGroup()
            } else {
                var remembered = composerImpl.run { startReplaceGroup(967862085); startReplaceGroup(1849434622); rememberedValue() }
                if (remembered == empty) {
                    remembered = FallbackActions(4)
                    composerImpl.updateRememberedValue(remembered)
                }
                clickAction = remembered as Function0<Unit>
                composerImpl.endReplaceGroup()
                composerImpl.endReplaceGroup()
            }
            composerImpl.endReplaceGroup()
        } else {
            var remembered = composerImpl.run { startReplaceGroup(967699397); startReplaceGroup(1849434622); rememberedValue() }
            if (remembered == empty) {
                remembered = DefaultActions(3)
                composerImpl.updateRememberedValue(remembered)
            }
            clickAction = remembered as Function0<Unit>
            composerImpl.endReplaceGroup()
            composerImpl.endReplaceGroup()
        }
        composerImpl.startReplaceGroup(-522965616)
        val impressionAction: Function0<Unit>?
        if (plug != null && plug !is Plug.Pending) {
            if (plug !is Plug.Content) {
                throw NoWhenBranchMatchedException()
            }
            composerImpl.startReplaceGroup(-1633490746)
            // The same rule applies to the impression action, keyed on onImpression's bits 13-15.
            val invalid = (if ((0xe000 and dirty) == 16384) 1 else 0) or
                (if ((dirty and 0xe) != 4 && ((dirty and 8) == 0 || !composerImpl.changedInstance(plug))) 0 else 1)
            var remembered = composerImpl.rememberedValue()
            if (invalid != 0 || remembered == empty) {
                remembered = PlugImpressionAction(0, onImpression, plug)
                composerImpl.updateRememberedValue(remembered)
            }
            impressionAction = remembered as Function0<Unit>
            composerImpl.endReplaceGroup()
        } else {
            // Null or pending plugs report no impressions.
            impressionAction = null
        }
        composerImpl.endReplaceGroup()
        val decoration = if (plug != null && plug !is Plug.Pending) {
            if (plug !is Plug.Content) {
                throw NoWhenBranchMatchedException()
            }
            plug.decoration
        } else {
            null
        }
        // Focus scale by size ordinal: 0 scales to 1.0725, 1 and 2 to 1.05.
        val scale = when (plugSize.ordinal) {
            0 -> 1.0725f
            1, 2 -> 1.05f
            else -> throw NoWhenBranchMatchedException()
        }
        PlugCard(
            image,
            1.7777778f,
            rememberComposableLambda(
                1650869591, true,
                PlugCardContent(title, placeholder, showDetails, isFocused, focused, subtitle, style),
                composerImpl, 54
            ),
            description,
            clickAction,
            impressionAction,
            modifier,
            null,
            null,
            false,
            false,
            0.0f,
            decoration,
            source,
            null,
            rememberComposableLambda(-2044144684, true, PlugCardOverlay(plug, isTv), composerImpl, 54),
            label,
            scale,
            1.0f,
            composerImpl,
            dirty shl 3 and 0x380000 or 0x1b0,
            dirty shr 18 and 0x1c00 or 0x6030000,
            20352
        )
    }
    // The restart lambda re-invokes with the resolved style and focus, so later recompositions do
    // not resolve the defaults again.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(PlugCardRestart(
            plug, plugSize, showDetails, onClick, onImpression, modifier, style, focused, source, changed, defaults
        ))
    }
}

fun showPlugSection(
    section: Section,
    sectionIndex: Int,
    explanationState: ExplanationState?,
    onClick: (Plug.Content) -> Unit,
    onExplanationClose: () -> Unit,
    onImpression: (Plug.Content) -> Unit,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer.startRestartGroup(1448100500)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (if ((changed and 8) == 0) composerImpl.changed(section) else composerImpl.changedInstance(section)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composerImpl.changed(sectionIndex)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        // A null explanation state is compared as ordinal -1, which keeps it distinct from every
        // real state.
        dirty = dirty or if (composerImpl.changed(explanationState?.ordinal ?: -1)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (composerImpl.changedInstance(onClick)) 2048 else 1024
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or if (composerImpl.changedInstance(onExplanationClose)) 16384 else 8192
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or if (composerImpl.changedInstance(onImpression)) 131072 else 65536
    }
    val modifierDefault = defaults and 0x40
    var sectionModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((0x180000 and changed) == 0) {
        dirty = dirty or if (composerImpl.changed(modifier)) 1048576 else 524288
    }
    // 599186 means every parameter is known unchanged; only then may the body be skipped.
    if ((0x92493 and dirty) == 599186 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            sectionModifier = Modifier
        }
        // Plug size ordinals 0, 1 and 2 map to the small, medium and large section styles.
        val sizeStyle = when (section.plugSize.ordinal) {
            0 -> {
                composerImpl.startReplaceGroup(55190777)
                val plugStyles = (composerImpl.consume(LocalSectionStyles) as SectionStyles).plug
                composerImpl.endReplaceGroup()
                plugStyles.small
            }

            1 -> {
                composerImpl.startReplaceGroup(55193114)
                val plugStyles = (composerImpl.consume(LocalSectionStyles) as SectionStyles).plug
                composerImpl.endReplaceGroup()
                plugStyles.medium
            }

            2 -> {
                composerImpl.startReplaceGroup(55195449)
                val plugStyles = (composerImpl.consume(LocalSectionStyles) as SectionStyles).plug
                composerImpl.endReplaceGroup()
                plugStyles.large
            }

            else -> throw composeWhenError(55188077, composerImpl, false)
        }
        val textStyle = (composerImpl.consume(TypographyStyles.cache) as AppTypography).bodyText
        composerImpl.startReplaceGroup(1849434622)
        var remembered = composerImpl.rememberedValue()
        val empty = Composer.Empty
        if (remembered == empty) {
            remembered = mutableStateOf(false)
            composerImpl.updateRememberedValue(remembered)
        }
        // Whether the section currently holds focus.
        val focusState = remembered as MutableState
        composerImpl.endReplaceGroup()
        // Only Plugs sections are supported; any other section type throws.
        if (section !is Section.Plugs) {
            throw NoWhenBranchMatchedException()
        }
        composerImpl.startReplaceGroup(5004770)
        var rememberedListener = composerImpl.rememberedValue()
        if (rememberedListener == empty) {
            // The focus listener is remembered once and writes into focusState, which each plug
            // reads below.
            rememberedListener = FocusStateUpdater(0, focusState)
            composerImpl.updateRememberedValue(rememberedListener)
        }
        val focusListener = rememberedListener as Function1<androidx.compose.ui.focus.FocusState, Unit>
        composerImpl.endReplaceGroup()
        val layoutModifier = focusSection(sectionModifier.onFocusChanged(focusListener))
        val plugContent = rememberComposableLambda(600178820, true, { item: Any?, itemComposer: Any?, itemChanged: Any? ->
            val plug = item as Plug?
            val innerComposer = itemComposer as Composer
            var flags = (itemChanged as Number).toInt()
            if ((flags and 6) == 0) {
                // Each item's plug gets its own change bits so unchanged items can skip.
                flags = flags or if (if ((flags and 8) == 0) innerComposer.changed(plug) else innerComposer.changedInstance(plug)) 4 else 2
            }
            if ((flags and 0x13) == 18 && innerComposer.skipping) {
                innerComposer.skipToGroupEnd()
            } else {
                val current: Section = section
                val plugSize = current.plugSize
                val showDetails = current.showDetails
                val taggedModifier = Modifier.testTag(
                    if (plug != null) "plug-" + plug.id else "plug-loading-section"
                )
                val focused = focusState.getValue() as Boolean
                showPlug(
                    plug, plugSize, showDetails, onClick, onImpression, taggedModifier, textStyle, focused, null,
                    innerComposer, flags and 0xe, 768
                )
            }
            Unit
        }, composerImpl, 54)
        PlugSectionLayout(
            section.title,
            section.plugs,
            sectionIndex,
            section.description,
            sizeStyle,
            explanationState,
            onExplanationClose,
            layoutModifier,
            0.0f,
            0.0f,
            null,
            null,
            plugContent,
            composerImpl,
            (dirty shl 3 and 0x380) or 0x8000 or (dirty shl 9 and 0x70000) or (0x380000 and (dirty shl 6))
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(PlugSectionRestart(
            section, sectionIndex, explanationState, onClick, onExplanationClose, onImpression, sectionModifier,
            changed, defaults
        ))
    }
}
