/*
 * Runs one of three behaviours picked by kind, reading its inputs from captured and captured2.
 * Kind 0 builds a FargerikBrushes gradient from the palette's start and end colours and a float
 * from captured. Kind 1 returns a new SheetAction, and any other kind builds a DelayedHideEffect
 * for a player setting and its sheet state.
 */
package app.velvibex

import android.app.Activity
import drawing.FargerikBrushes
import app.theme.SelrilixComposeColors
import app.player2.PlayerSettingOptionUiModel
import player.ui2.DelayedHideEffect
import sheets.SheetAction
import app.ui.compose.SheetState

class EffectLambda(
    val kind: Int,
    val captured: Any?,
    val captured2: Any?,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Draws the selrilix gradient behind the content
                val drawScope = p1 as w0.d_2
                // Both gradient colours come from this holder's value, which must be a
                // SelrilixComposeColors.
                val colors = captured2 as a0.n1_2<*>
                A.J0_2.l(
                    drawScope,
                    FargerikBrushes.gradient(
                        (colors.value as SelrilixComposeColors).gradientStart,
                        (colors.value as SelrilixComposeColors).gradientEnd,
                        ((captured as a0.n1_2<*>).value as Number).toFloat(),
                    ),
                    0L,
                    0L,
                    0.0f,
                    null,
                    126,
                )
                Unit
            }

            1 -> {
                // Ignores p1 and returns the action itself rather than Unit.
                SheetAction(captured as Activity, captured2 as String)
            }

            else -> {
                val setting = p1 as PlayerSettingOptionUiModel
                val hideEffect = DelayedHideEffect(setting, captured2 as SheetState, null)
                Hb.f_2.n(captured as Hb.F_2, null, null, hideEffect, 3)
                Unit
            }
        }
    }

}
