/*
 * Renders a button's inner content as a column given weight 1 in the received scope. The column
 * holds a logo slot and then a box with the label text. The slot is an empty box when plug is null
 * and otherwise a RemoteImage of plug.logoUrl, sized by fillWidth. The text is plug's name, or
 * empty when plug is null. Its style and horizontal padding depend on the DeviceType ordinal from
 * LocalDeviceType. The column and the box are each opened by the same t() then D() or z()
 * sequence, and the two I() calls at the end pair with them.
 */
package app.plug.ui

import X.v3_2
import a0.h_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier
import app.common.RemoteImage
import app.model.PlugContent
import app.theme.AppTypography
import app.theme.DeviceType
import app.theme.Dimensions
import app.theme.LocalDeviceType
import app.theme.LocalDimensions
import app.theme.LocalTypography
import kotlin.jvm.functions.Function4

// Button content: the brand logo (or an empty box) followed by the label text.
class PrimaryButtonContent2(
    val fillWidth: Boolean,
    val plug: PlugContent.Brand?,
    val modifier: Modifier,
) : Function4<G.z0_2, u0.I_2, h_2, Int, Unit> {
    override fun invoke(
        columnScope: G.z0_2,
        color: u0.I_2,
        modifier: h_2,
        changed: Int
    ) {
        // color.a is read once. Its change mark (32 or 16) goes into dirty, and the same value is
        // used as the text color.
        val contentColor = color.a
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (modifier.J(columnScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (modifier.k(contentColor)) 32 else 16
        }
        // 0x93 keeps bits 0x80, 0x10, 0x02 and 0x01. The value 146 means the first three are set
        // and 0x01 is clear, and only then, with u() true, is the whole content skipped.
        if ((dirty and 0x93) == 146 && modifier.u()) {
            modifier.w()
        } else {
            val weighted = columnScope.a(Modifier, 1.0f, true)
            val columnPolicy = G.p_2.a(G.b_2.c, n0.c_2.a_2.m, modifier, 0)
            val columnKeyHash = modifier.E()
            val columnLocals = modifier.y()
            val columnModifier = androidx.compose.ui.c_2.c(modifier, weighted)
            val nodeFactory = M0.g_2.a_2.b_5
            if (modifier.v() == null) {
                D.g_2.m()
                throw NullPointerException()
            }
            modifier.t()
            if (modifier.n()) {
                modifier.D(nodeFactory)
            } else {
                modifier.z()
            }
            val setMeasurePolicy = M0.g_2.a_2.f
            a0.q1_2.b(modifier, setMeasurePolicy, columnPolicy)
            val setLocals = M0.g_2.a_2.e_4
            a0.q1_2.b(modifier, setLocals, columnLocals)
            val setKeyHash = M0.g_2.a_2.g
            if (modifier.n() || modifier.g() != columnKeyHash) {
                K0.G_2.i(columnKeyHash, modifier, columnKeyHash, setKeyHash)
            }
            val setModifier = M0.g_2.a_2.d_4
            a0.q1_2.b(modifier, setModifier, columnModifier)
            val imageModifier: Modifier
            // With fillWidth the logo gets weight 1 with fill. Otherwise it gets the fixed ratio
            // 2.3703704 with false.
            if (this.fillWidth) {
                if (!(1.0f > 0.0f)) {
                    H.a_2.a("invalid weight; must be greater than zero")
                }
                imageModifier = LayoutWeightElement(1.0f, true)
            } else {
                imageModifier = androidx.compose.foundation.layout.a_2.a(Modifier, 2.3703704f, false)
            }
            val plug = this.plug
            // Both branches use the same imageModifier, so the slot keeps its size with or without
            // a logo. Each branch is wrapped in its own K(key) and B() pair.
            if (plug == null) {
                modifier.K(-1631661653)
                G.h_2.a(imageModifier, modifier, 0)
                modifier.B()
            } else {
                modifier.K(-1631596336)
                val contentScale = K0.h_2.a_2.a
                val alignment = n0.c_2.a_2.b
                // The constructor's modifier is appended after the weight or ratio, so it affects
                // only the logo and not the column or the text.
                val logoModifier = imageModifier.then(this.modifier)
                RemoteImage(
                    plug.logoUrl,
                    plug.name,
                    logoModifier,
                    0,
                    null,
                    null,
                    alignment,
                    contentScale,
                    modifier,
                    14155776,
                    56
                )
                modifier.B()
            }
            val boxPolicy = G.h_2.d(n0.c_2.a_2.d, false)
            val boxKeyHash = modifier.E()
            val boxLocals = modifier.y()
            val boxModifier = androidx.compose.ui.c_2.c(modifier, Modifier)
            if (modifier.v() == null) {
                D.g_2.m()
                throw NullPointerException()
            }
            modifier.t()
            if (modifier.n()) {
                modifier.D(nodeFactory)
            } else {
                modifier.z()
            }
            a0.q1_2.b(modifier, setMeasurePolicy, boxPolicy)
            a0.q1_2.b(modifier, setLocals, boxLocals)
            if (modifier.n() || modifier.g() != boxKeyHash) {
                K0.G_2.i(boxKeyHash, modifier, boxKeyHash, setKeyHash)
            }
            a0.q1_2.b(modifier, setModifier, boxModifier)
            val text = plug?.name ?: ""
            val deviceTypeLocal = LocalDeviceType
            val textStyle: X0.S_2
            // Ordinals 0 and 1 use buttonText and ordinal 2 uses bodyText, and any other ordinal
            // throws. The padding below uses the same split between buttonPadding and
            // tvButtonPadding.
            when ((modifier.i(deviceTypeLocal) as DeviceType).ordinal) {
                0, 1 -> {
                    modifier.K(-980667834)
                    textStyle = (modifier.i(LocalTypography) as AppTypography).buttonText
                    modifier.B()
                }

                2 -> {
                    modifier.K(-980665625)
                    textStyle = (modifier.i(LocalTypography) as AppTypography).bodyText
                    modifier.B()
                }

                else -> throw A2.c_2.c(-980672113, modifier)
            }
            val horizontalPadding: Float
            when ((modifier.i(deviceTypeLocal) as DeviceType).ordinal) {
                0, 1 -> {
                    modifier.K(-980652938)
                    horizontalPadding = (modifier.i(LocalDimensions) as Dimensions).buttonPadding
                    modifier.B()
                }

                2 -> {
                    modifier.K(-980649976)
                    horizontalPadding = (modifier.i(LocalDimensions) as Dimensions).tvButtonPadding
                    modifier.B()
                }

                else -> throw A2.c_2.c(-980657696, modifier)
            }
            // dirty shl 3 and 0x380 moves the color's bits 0x70 into 0x380, so a mark of 32
            // becomes 256. The vertical padding always comes from buttonVerticalPadding.
            v3_2.b(
                text,
                androidx.compose.foundation.layout.f_2.g(
                    Modifier,
                    horizontalPadding,
                    (modifier.i(LocalDimensions) as Dimensions).buttonVerticalPadding
                ),
                contentColor,
                0L,
                null,
                0L,
                null,
                i1.h_2(3),
                0L,
                0,
                false,
                0,
                0,
                textStyle,
                modifier,
                dirty shl 3 and 0x380,
                0,
                65016
            )
            modifier.I()
            modifier.I()
        }
    }
}
