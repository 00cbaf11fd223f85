/*
 * Builds a section of plug cards. showPlugSection picks a size style from the section's plugSize
 * and remembers one focus flag, which FocusStateUpdater writes. It hands PlugSectionLayout an item
 * lambda that calls showPlug for each plug with a tagged modifier and the current flag. showPlug
 * turns one plug (null, Pending or Content) into PlugCard arguments: text, image, label,
 * decoration, description, click and impression actions and a scale. Null and Pending plugs draw
 * as placeholders with empty text, and Pending also runs LoadPlugEffect for its key. Each function
 * leaves a restart object carrying its arguments.
 */
package app.plug.ui

import androidx.compose.ui.Modifier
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
import app.theme.LocalTypography
import app.theme.resourceString
import app.variant.LabelVariant
import kotlin.NoWhenBranchMatchedException
import no.renrolor.tv.core.ui.compose.modifiers.focusSection

/**
 * Each parameter gets a group of change bits in dirty: plug 0x6 (4 or 2), plugSize 0x30,
 * showDetails 0x180, onClick 0xc00, onImpression 0x6000, modifier 0x30000, textStyle 0x180000 and
 * sectionFocused 0xc00000. A group the caller has already set in changed is kept unchanged.
 */
@Suppress("UNCHECKED_CAST")
fun showPlug(
    plug: Plug?,
    plugSize: PlugSize,
    showDetails: Boolean,
    onClick: Function1<Plug.Content, Unit>,
    onImpression: Function1<Plug.Content, Unit>,
    modifier: Modifier,
    textStyle: X0.S_2?,
    sectionFocused: Boolean,
    interactionSource: E.k?,
    composer: a0.h_2,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer.q(97779515)
    var dirty: Int
    if ((changed and 6) == 0) {
        // Bit 8 of changed selects m() rather than J() to compare plug. Either way, true marks 4
        // and false marks 2.
        dirty = (if (if ((changed and 8) == 0) composerImpl.J(plug) else composerImpl.m(plug)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composerImpl.j(plugSize.ordinal)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composerImpl.d(showDetails)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (composerImpl.m(onClick)) 2048 else 1024
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or if (composerImpl.m(onImpression)) 16384 else 8192
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or if (composerImpl.J(modifier)) 131072 else 65536
    }
    var style = textStyle
    if ((changed and 0x180000) == 0) {
        // With defaults bit 0x40, textStyle is always marked 524288, and it is replaced below by
        // LocalTypography's bodyText.
        dirty = dirty or if ((defaults and 0x40) == 0 && composerImpl.J(textStyle)) 1048576 else 524288
    }
    val focusedDefault = 0x80 and defaults
    var focused = sectionFocused
    if (focusedDefault != 0) {
        // A defaulted sectionFocused (defaults bit 0x80) sets both bits of its group, and focused
        // is forced to false below.
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or if (composerImpl.d(sectionFocused)) 8388608 else 4194304
    }
    // These fixed bits fill the interaction source slot. Because of them, dirty shr 27 and 0xe
    // always yields 6 for E.g_2.h.
    dirty = dirty or 0x36000000
    val source: E.k?
    if ((dirty and 0x12492493) == 306783378 && composerImpl.u()) {
        composerImpl.w()
        source = interactionSource
    } else {
        composerImpl.r0()
        val empty = a0.h_2.a_2.a
        // With changed bit 1 set and a0() false, defaults are not recomputed. Only the textStyle
        // bits 0x380000 are cleared if it was defaulted, and the caller's interactionSource is
        // kept.
        if ((changed and 1) != 0 && !composerImpl.a0()) {
            composerImpl.w()
            if ((defaults and 0x40) != 0) {
                dirty = dirty and 0x380000.inv()
            }
            source = interactionSource
        } else {
            // Defaults are applied here. The interactionSource argument is not read in this
            // branch: source always comes from the slot under key 1849434622, and P.G1_2.a creates
            // it only when the slot still holds the marker a0.h_2.a_2.a.
            if ((defaults and 0x40) != 0) {
                style = (composerImpl.i(LocalTypography) as AppTypography).bodyText
                dirty = dirty and 0x380000.inv()
            }
            if (focusedDefault != 0) {
                focused = false
            }
            composerImpl.K(1849434622)
            val remembered = composerImpl.g()
            source = (if (remembered == empty) P.G1_2.a(composerImpl) else remembered) as E.k
            composerImpl.T(false)
        }
        composerImpl.U()
        // isFocused is computed from source and is passed only to PlugCardContent.
        val isFocused = E.g_2.h(source, composerImpl, dirty shr 27 and 0xe)
        val placeholder: Boolean
        // placeholder is true for null and for Pending, and a Pending plug also runs
        // LoadPlugEffect(plug.key). For Content it is read from LocalIsPlaceholder, and any other
        // Plug type throws through composeWhenError.
        if (plug == null) {
            composerImpl.K(962289328)
            composerImpl.T(false)
            placeholder = true
        } else if (plug !is Plug.Pending) {
            if (plug !is Plug.Content) {
                throw composeWhenError(-523148520, composerImpl, false)
            }
            composerImpl.K(-523142078)
            placeholder = composerImpl.i(LocalIsPlaceholder) as Boolean
            composerImpl.T(false)
        } else {
            composerImpl.K(962333142)
            LoadPlugEffect(plug.key, composerImpl, 0)
            composerImpl.T(false)
            placeholder = true
        }
        val isTv = composerImpl.i(LocalDeviceType) == DeviceType.TV
        composerImpl.K(-523138716)
        // label, title, subtitle, image and decoration all follow one rule: they are taken from
        // the plug only when it is Content. Otherwise they are null, or an empty string for title
        // and subtitle.
        val label = if (plug != null && plug !is Plug.Pending) {
            if (plug !is Plug.Content) {
                throw NoWhenBranchMatchedException()
            }
            val variant = LabelVariant.STANDARD
            rememberPlugLabel(plug.labelData, composerImpl)
        } else {
            null
        }
        composerImpl.T(false)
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
        composerImpl.K(-522982895)
        // A placeholder uses a fixed string resource and ignores all plug text. A Content plug's
        // description is built from label?.text, title and subtitle, with ". " passed to U9.u_2.W.
        val description: String = if (placeholder) {
            resourceString(2131886874, composerImpl)
        } else {
            U9.u_2.W(U9.m_2.G(arrayOf<String?>(label?.text, title, subtitle)), ". ", null, null, null, 62)
        }
        composerImpl.T(false)
        val clickAction: Function0<Unit>
        // Click action: a Content plug with an actionable label gets PlugClickAction bound to
        // onClick and the plug. Other Content plugs get FallbackActions(4), and null or Pending
        // plugs get DefaultActions(3). Each is created once and reused from its slot.
        if (plug != null && plug !is Plug.Pending) {
            if (plug !is Plug.Content) {
                throw composeWhenError(-522975339, composerImpl, false)
            }
            composerImpl.K(-522970792)
            if (isActionable(label)) {
                composerImpl.K(967807990)
                composerImpl.K(-1633490746)
                // The action is rebuilt if the slot is empty or if onClick is marked changed
                // ((dirty and 0x1c00) == 2048). It is also rebuilt if plug's bits equal 4, or bit
                // 8 is set and m(plug) is true.
                val invalid = (if ((dirty and 0x1c00) == 2048) 1 else 0) or
                    (if ((dirty and 0xe) != 4 && ((dirty and 8) == 0 || !composerImpl.m(plug))) 0 else 1)
                var remembered = composerImpl.g()
                if (invalid != 0 || remembered == empty) {
                    remembered = PlugClickAction(0, onClick, plug)
                    composerImpl.C(remembered)
                }
                clickAction = remembered as Function0<Unit>
                composerImpl.T(false)
                composerImpl.T(false)
            } else {
                var remembered = A.G_2.c(composerImpl, 967862085, 1849434622)
                if (remembered == empty) {
                    remembered = FallbackActions(4)
                    composerImpl.C(remembered)
                }
                clickAction = remembered as Function0<Unit>
                composerImpl.T(false)
                composerImpl.T(false)
            }
            composerImpl.T(false)
        } else {
            var remembered = A.G_2.c(composerImpl, 967699397, 1849434622)
            if (remembered == empty) {
                remembered = DefaultActions(3)
                composerImpl.C(remembered)
            }
            clickAction = remembered as Function0<Unit>
            composerImpl.T(false)
            composerImpl.T(false)
        }
        composerImpl.K(-522965616)
        val impressionAction: Function0<Unit>?
        if (plug != null && plug !is Plug.Pending) {
            if (plug !is Plug.Content) {
                throw NoWhenBranchMatchedException()
            }
            composerImpl.K(-1633490746)
            // This uses the same rebuild rule, keyed on onImpression's bits ((dirty and 0xe000) ==
            // 16384). Null and Pending plugs pass no impression action.
            val invalid = (if ((0xe000 and dirty) == 16384) 1 else 0) or
                (if ((dirty and 0xe) != 4 && ((dirty and 8) == 0 || !composerImpl.m(plug))) 0 else 1)
            var remembered = composerImpl.g()
            if (invalid != 0 || remembered == empty) {
                remembered = PlugImpressionAction(0, onImpression, plug)
                composerImpl.C(remembered)
            }
            impressionAction = remembered as Function0<Unit>
            composerImpl.T(false)
        } else {
            impressionAction = null
        }
        composerImpl.T(false)
        val decoration = if (plug != null && plug !is Plug.Pending) {
            if (plug !is Plug.Content) {
                throw NoWhenBranchMatchedException()
            }
            plug.decoration
        } else {
            null
        }
        // plugSize ordinal 0 gives a scale of 1.0725, and ordinals 1 and 2 give 1.05. Any other
        // ordinal throws.
        val scale = when (plugSize.ordinal) {
            0 -> 1.0725f
            1, 2 -> 1.05f
            else -> throw NoWhenBranchMatchedException()
        }
        // The card gets ratio 1.7777778 and two lambdas. PlugCardContent receives title,
        // placeholder, showDetails, isFocused, focused, subtitle and style, and PlugCardOverlay
        // receives the raw plug and isTv. In the flags, dirty shl 3 and 0x380000 moves modifier's
        // bits, so 131072 becomes 1048576.
        PlugCard(
            image,
            1.7777778f,
            i0.c_2.b(
                1650869591,
                PlugCardContent(title, placeholder, showDetails, isFocused, focused, subtitle, style),
                composerImpl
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
            i0.c_2.b(-2044144684, PlugCardOverlay(plug, isTv), composerImpl),
            label,
            scale,
            1.0f,
            composerImpl,
            dirty shl 3 and 0x380000 or 0x1b0,
            dirty shr 18 and 0x1c00 or 0x6030000,
            20352
        )
    }
    val scope = composerImpl.V()
    if (scope != null) {
        // The restart stores the resolved style, focused and source, not the raw arguments,
        // together with the original changed and defaults.
        scope.d = PlugCardRestart(
            plug, plugSize, showDetails, onClick, onImpression, modifier, style, focused, source, changed, defaults
        )
    }
}

/**
 * Slots: section 0x6, sectionIndex 0x30, explanationState 0x180 (compared by ordinal, with -1 for
 * null), onClick 0xc00, onExplanationClose 0x6000, onImpression 0x30000 and modifier 0x180000.
 */
fun showPlugSection(
    section: Section,
    sectionIndex: Int,
    explanationState: ExplanationState?,
    onClick: (Plug.Content) -> Unit,
    onExplanationClose: () -> Unit,
    onImpression: (Plug.Content) -> Unit,
    modifier: Modifier,
    composer: a0.h_2,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer.q(1448100500)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (if ((changed and 8) == 0) composerImpl.J(section) else composerImpl.m(section)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composerImpl.j(sectionIndex)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composerImpl.j(explanationState?.ordinal ?: -1)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (composerImpl.m(onClick)) 2048 else 1024
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or if (composerImpl.m(onExplanationClose)) 16384 else 8192
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or if (composerImpl.m(onImpression)) 131072 else 65536
    }
    val modifierDefault = defaults and 0x40
    var sectionModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((0x180000 and changed) == 0) {
        dirty = dirty or if (composerImpl.J(modifier)) 1048576 else 524288
    }
    // 599186 is 0x92492. Skipping requires every group at its lower mark, bit 0x1 clear, and u()
    // true.
    if ((0x92493 and dirty) == 599186 && composerImpl.u()) {
        composerImpl.w()
    } else {
        if (modifierDefault != 0) {
            sectionModifier = Modifier
        }
        // Ordinals 0, 1 and 2 choose small, medium and large from LocalSectionStyles' plug styles,
        // each read in its own keyed group. Any other ordinal throws.
        val sizeStyle = when (section.plugSize.ordinal) {
            0 -> {
                composerImpl.K(55190777)
                val plugStyles = (composerImpl.i(LocalSectionStyles) as SectionStyles).plug
                composerImpl.T(false)
                plugStyles.small
            }

            1 -> {
                composerImpl.K(55193114)
                val plugStyles = (composerImpl.i(LocalSectionStyles) as SectionStyles).plug
                composerImpl.T(false)
                plugStyles.medium
            }

            2 -> {
                composerImpl.K(55195449)
                val plugStyles = (composerImpl.i(LocalSectionStyles) as SectionStyles).plug
                composerImpl.T(false)
                plugStyles.large
            }

            else -> throw composeWhenError(55188077, composerImpl, false)
        }
        val textStyle = (composerImpl.i(LocalTypography) as AppTypography).bodyText
        // The flag is created once with Hb.I_2.l(false) and then reused. The same object is shared
        // by FocusStateUpdater and every item lambda.
        composerImpl.K(1849434622)
        var remembered = composerImpl.g()
        val empty = a0.h_2.a_2.a
        if (remembered == empty) {
            remembered = Hb.I_2.l(false)
            composerImpl.C(remembered)
        }
        // Whether the section currently holds focus.
        val focusState = remembered as a0.k0_2
        composerImpl.T(false)
        // Only Section.Plugs continues past this point, and other sections throw. The smart cast
        // gives access to title, plugs and description.
        if (section !is Section.Plugs) {
            throw NoWhenBranchMatchedException()
        }
        composerImpl.K(5004770)
        var rememberedListener = composerImpl.g()
        if (rememberedListener == empty) {
            rememberedListener = FocusStateUpdater(0, focusState)
            composerImpl.C(rememberedListener)
        }
        val focusListener = rememberedListener as Function1<*, *>
        composerImpl.T(false)
        // The focus listener is applied to the caller's modifier first, and focusSection then
        // wraps the result.
        val layoutModifier = focusSection(androidx.compose.ui.focus.a_2.a(sectionModifier, focusListener))
        // The item lambda computes plug's bits the same way (4 or 2) and skips when (flags and
        // 0x13) == 18 and u() is true. It passes defaults 768 (0x300), which has neither 0x40 nor
        // 0x80 set, so showPlug uses textStyle and focused exactly as passed.
        val plugContent = i0.c_2.b(600178820, { item: Any?, itemComposer: Any?, itemChanged: Any? ->
            val plug = item as Plug?
            val innerComposer = itemComposer as a0.h_2
            var flags = (itemChanged as Number).toInt()
            if ((flags and 6) == 0) {
                flags = flags or if (if ((flags and 8) == 0) innerComposer.J(plug) else innerComposer.m(plug)) 4 else 2
            }
            if ((flags and 0x13) == 18 && innerComposer.u()) {
                innerComposer.w()
            } else {
                val current: Section = section
                val plugSize = current.plugSize
                val showDetails = current.showDetails
                // A null plug is tagged "plug-loading-section". Any other plug passes "plug-" and
                // its id to J2.p_2.c.
                val taggedModifier = androidx.compose.ui.platform.i_2.a(
                    Modifier,
                    if (plug != null) J2.p_2.c("plug-", plug.id) else "plug-loading-section"
                )
                // Reading the flag inside the lambda gives each item the section focus current at
                // the time it is drawn.
                val focused = focusState.getValue() as Boolean
                showPlug(
                    plug, plugSize, showDetails, onClick, onImpression, taggedModifier, textStyle, focused, null,
                    innerComposer, flags and 0xe, 768
                )
            }
            Unit
        }, composerImpl)
        // In the flags, sectionIndex's 0x70 shifts into 0x380 (32 becomes 256), explanationState's
        // 0x380 shifts into 0x70000, and onExplanationClose's 0xe000 shifts into 0x380000, with
        // 0x8000 always set.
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
    val scope = composerImpl.V()
    if (scope != null) {
        scope.d = PlugSectionRestart(
            section, sectionIndex, explanationState, onClick, onExplanationClose, onImpression, sectionModifier,
            changed, defaults
        )
    }
}
