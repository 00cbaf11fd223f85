/*
 * Chooses what the bottom sheet shows from the DetailsState subtype of the bottomSheet argument,
 * not from the sheetState field. The changed flags are first completed from bottomSheet, and the
 * whole body is replaced by composer.w() when they match 0x12 and composer.u() holds. FailureState
 * draws G.h_2.a and passes a remembered ErrorToastEffect along with sheetState. NoneState draws
 * nothing. LoadingState builds an inline layout node with a remembered focus requester and a
 * RequestFocusEffect created once. SuccessState places BottomSheetDetailsContent inside c1_2.b
 * with snackbarHostState.
 */
package app.bottomsheet

import A.c1_2
import G.r0_2
import Xc.j1_2
import a0.h_2
import a0.q1_2
import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import modal.ModalEvent
import cg.DetailsState

internal class BottomSheetContent(
    @JvmField val sheetState: DetailsState,
    @JvmField val snackbarHostState: r0_2,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val onAction: (ModalEvent) -> Unit
) : (DetailsState, h_2, Int) -> Unit {
    override fun invoke(
        bottomSheet: DetailsState,
        composer: h_2,
        changed: Int
    ) {
        var currentChanged = changed
        // Bits 0x2 and 0x4 are filled in only when both are clear, and bit 0x8 picks J or m for
        // the check. For example, changed 0x10 with a false result becomes 0x12.
        if (currentChanged and 0x6 == 0) {
            val bottomSheetChanged =
                if (currentChanged and 0x8 == 0) composer.J(bottomSheet) else composer.m(bottomSheet)
            currentChanged = currentChanged or (if (bottomSheetChanged) 0x4 else 0x2)
        }
        // Skipping needs bit 0x1 clear, 0x2 set and 0x10 set. 0x12 qualifies, while 0x14
        // (bottomSheet reported changed) masks to 0x10 and always runs the body.
        if (currentChanged and 0x13 == 0x12 && composer.u()) {
            composer.w()
        } else {
            // emptyValue is compared by identity with composer.g() results, to tell an unfilled
            // slot from a stored value.
            val emptyValue = h_2.a_2.a
            val modifier = androidx.compose.ui.d_2.a_2.w
            when (bottomSheet) {
                is DetailsState.FailureState -> {
                    composer.K(-1255731985)
                    G.h_2.a(
                        androidx.compose.foundation.layout.g_2.c(modifier, 1.0F),
                        composer,
                        6
                    )
                    val context = composer.i(AndroidCompositionLocals_androidKt.b_5) as Context
                    composer.K(-1633490746)
                    // The `or` always evaluates composer.m(context). The bottomSheet part is true
                    // when the masked flags equal 4 (such as 0x4 after the check above reported a
                    // change), or when bit 0x8 is set and m(bottomSheet) is true.
                    val executeLaunchedEffect = composer.m(context) or
                        (currentChanged and 0xe == 4 || (currentChanged and 0x8 != 0 && composer.m(bottomSheet)))
                    var rememberedValue = composer.g()
                    // A new ErrorToastEffect replaces the stored one whenever context or
                    // bottomSheet counts as changed, so the stored effect holds the current
                    // failure state.
                    if (executeLaunchedEffect || rememberedValue === emptyValue) {
                        rememberedValue = ErrorToastEffect(context, bottomSheet, null)
                        composer.C(rememberedValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val action = rememberedValue as Function2<Any?, Any?, Any?>
                    composer.B()
                    // sheetState, not the bottomSheet argument, is passed alongside the action.
                    a0.L_2.e(composer, action, sheetState)
                    composer.B()
                }

                is DetailsState.NoneState -> {
                    composer.K(-1255352607)
                    composer.B()
                }

                is DetailsState.LoadingState -> {
                    composer.K(-1255275014)
                    val boxModifier = androidx.compose.foundation.layout.g_2.c(modifier, 1.0F)
                    // Box layout node, emitted inline
                    val measurePolicy = G.h_2.d(n0.c_2.a_2.a, false)
                    val compositeKeyHash = composer.E()
                    val localMap = composer.y()
                    val materializedModifier = androidx.compose.ui.c_2.c(composer, boxModifier)
                    val constructor = M0.g_2.a_2.b_5
                    if (composer.v() == null) {
                        D.g_2.m()
                    }
                    composer.t()
                    if (composer.n()) {
                        composer.D(constructor)
                    } else {
                        composer.z()
                    }
                    q1_2.b(composer, M0.g_2.a_2.f, measurePolicy)
                    q1_2.b(composer, M0.g_2.a_2.e_4, localMap)
                    val setCompositeKeyHash = M0.g_2.a_2.g
                    // The hash is written on the n() path, or when the stored value differs from
                    // compositeKeyHash.
                    if (composer.n() || composer.g() != compositeKeyHash) {
                        K0.G_2.i(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    q1_2.b(composer, M0.g_2.a_2.d_4, materializedModifier)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    composer.K(1849434622)
                    var rememberedRequester = composer.g()
                    // The requester is created only when the slot is empty, so every later
                    // invocation reuses the same s0.D_2 instance, and the effect below captures
                    // that instance.
                    if (rememberedRequester === emptyValue) {
                        rememberedRequester = s0.D_2()
                        composer.C(rememberedRequester)
                    }
                    val focusRequester = rememberedRequester as s0.D_2
                    composer.B()
                    j1_2.a(
                        androidx.compose.foundation.h_2.c(
                            androidx.compose.ui.focus.c_2.a(
                                boxScope.a(modifier, n0.c_2.a_2.e),
                                focusRequester
                            ),
                            false,
                            null,
                            3
                        ),
                        0L,
                        0L,
                        composer,
                        384,
                        2
                    )
                    composer.K(5004770)
                    var rememberedEffect = composer.g()
                    // Unlike the failure branch, this effect is never rebuilt once stored, and it
                    // is passed Unit rather than a state value.
                    if (rememberedEffect === emptyValue) {
                        rememberedEffect = RequestFocusEffect(focusRequester, null)
                        composer.C(rememberedEffect)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val requestFocus = rememberedEffect as Function2<Any?, Any?, Any?>
                    composer.B()
                    a0.L_2.e(composer, requestFocus, Unit)
                    composer.I()
                    composer.B()
                }

                is DetailsState.SuccessState -> {
                    composer.K(-1254553458)
                    // content is rebuilt on every invocation with the current bottomSheet,
                    // onDismiss and onAction.
                    val content = i0.c_2.b(
                        -1942452338,
                        BottomSheetDetailsContent(bottomSheet, onDismiss, onAction),
                        composer
                    )
                    c1_2.b(snackbarHostState, null, content, composer, 390, 2)
                    composer.B()
                }

                else -> throw A2.c_2.c(-1703076560, composer)
            }
        }
    }
}
