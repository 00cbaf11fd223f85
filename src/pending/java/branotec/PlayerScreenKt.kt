@file:Suppress("UNCHECKED_CAST")

package branotec

import Hb.F_2
import Hb.I_2
import P.G1_2
import T9.B_2
import a0.L_2
import a0.k0_2
import analytics.PlayerAnalytics
import android.content.res.Configuration
import androidx.compose.ui.platform.LocalConfiguration
import app.AppState
import common.ValueChangeEffect
import kotlin.NoWhenBranchMatchedException
import navigation.BackActionLambda
import no.renrolor.tv.core.ui.compose.modifiers.DrawModifiers
import player.Player
import player.PlayerDimmer
import player.PlayerTracker
import screens.RestartLambda
import shared.ActionLambda
import state.StateInitLambda
import app.theme.DeviceType
import theme.DeviceTypeLocals
import app.series.model.FocusRequesterLambda
import util.ConfigurationUtils

/**
 * 20 seconds.
 */
@JvmField
val loadTimeout: Long = Ab.c_2.g(20, Ab.d_2.SECONDS)

/**
 * Shows the welcome video while it is visible and calls [onDismiss] when it is hidden.
 */
fun PlayerScreen(onDismiss: ia.a_2<*>, composer: a0.h_2, changed: Int) {
    val group = composer.q(1509480259)
    val dirty = (if (group.m(onDismiss)) 4 else 2) or changed
    // When the mask-3 bits equal 2 and group.u() holds, only group.w() runs. The restart lambda
    // below is still registered.
    if ((dirty and 3) == 2 && group.u()) {
        group.w()
    } else {
        val empty = a0.h_2.a_2.a
        val inputs = arrayOf<Any?>()
        group.K(1849434622)
        var initCached: Any? = group.g()
        if (initCached === empty) {
            initCached = StateInitLambda(1)
            group.C(initCached)
        }
        val init = initCached as ia.a_2<Any?>
        group.T(false)
        val visibleState = Fa.a_2.k(inputs, null, init, group, 3072, 6) as k0_2<Boolean>
        val visible = visibleState.value
        group.K(-1633490746)
        // This is true when line 240 set bit 4 because group.m(onDismiss) reported a change, or
        // when visibleState itself changed.
        val visibilityInvalid = ((dirty and 0xe) == 4) or group.J(visibleState)
        var visibilityCached: Any? = group.g()
        if (visibilityInvalid || visibilityCached === empty) {
            visibilityCached = VisibilityChangeHandler(onDismiss, visibleState, null)
            group.C(visibilityCached)
        }
        val onVisibilityChange = visibilityCached as ia.p_2<Any?, Any?, Any?>
        group.T(false)
        // The handler runs when visible changes. It is rebuilt with the current onDismiss so a
        // stale callback is never invoked.
        ValueChangeEffect.run(visible, onVisibilityChange, group, 0)
        // Everything below only runs while visible. Once it turns false, none of the player
        // objects are requested again by this call.
        if (visibleState.value) {
            group.K(5004770)
            val backInvalid = group.J(visibleState)
            var backCached: Any? = group.g()
            if (backInvalid || backCached === empty) {
                backCached = BackActionLambda(1, visibleState)
                group.C(backCached)
            }
            val onBack = backCached as ia.a_2<B_2>
            group.T(false)
            e.c_2.a(false, onBack, group, 0, 1)
            val koinScope = S7.q_2.a(group, -1168520582, group, -1633490746)
            val viewModelInvalid = group.J(null) or group.J(koinScope)
            var viewModelCached: Any? = group.g()
            if (viewModelInvalid || viewModelCached === empty) {
                // The view model is resolved once per koinScope and reused across recompositions.
                viewModelCached = koinScope.b(BranoTecViewModel::class, null, null)
                group.C(viewModelCached)
            }
            group.T(false)
            group.T(false)
            val viewModel = viewModelCached as BranoTecViewModel
            // Player objects live in the shared "PlayerScope" scope.
            var playerCached: Any? = A.G_2.c(group, 1986974279, 1849434622)
            if (playerCached === empty) {
                playerCached = rj.a_2.c(B.n_2.e(), "BranoTecScopeId", Aj.b_2("PlayerScope"))
                    .b(Player::class, null, null)
                group.C(playerCached)
            }
            group.T(false)
            group.T(false)
            val player = playerCached as Player
            var analyticsCached: Any? = A.G_2.c(group, 1986974279, 1849434622)
            if (analyticsCached === empty) {
                analyticsCached = rj.a_2.c(B.n_2.e(), "BranoTecScopeId", Aj.b_2("PlayerScope"))
                    .b(PlayerAnalytics::class, null, null)
                group.C(analyticsCached)
            }
            group.T(false)
            group.T(false)
            val analytics = analyticsCached as PlayerAnalytics
            var trackerCached: Any? = A.G_2.c(group, 1986974279, 1849434622)
            if (trackerCached === empty) {
                trackerCached = rj.a_2.c(B.n_2.e(), "BranoTecScopeId", Aj.b_2("PlayerScope"))
                    .b(PlayerTracker::class, null, null)
                group.C(trackerCached)
            }
            group.T(false)
            group.T(false)
            val tracker = trackerCached as PlayerTracker
            var dimmerCached: Any? = A.G_2.c(group, 1986974279, 1849434622)
            if (dimmerCached === empty) {
                dimmerCached = rj.a_2.c(B.n_2.e(), "BranoTecScopeId", Aj.b_2("PlayerScope"))
                    .b(PlayerDimmer::class, null, null)
                group.C(dimmerCached)
            }
            group.T(false)
            group.T(false)
            val dimmer = dimmerCached as PlayerDimmer
            val state = I_2.d(viewModel.state, group).value as BranoTecViewModel.State
            // Closed hides the screen and Loading changes nothing. Playing sets the showing flag,
            // and any other state throws.
            if (state == BranoTecViewModel.State.Closed) {
                visibleState.value = false
            } else if (state != BranoTecViewModel.State.Loading) {
                if (state != BranoTecViewModel.State.Playing) {
                    throw NoWhenBranchMatchedException()
                }
                AppState.branoTecShowing = true
            }
            val scopeCached: Any? = group.g()
            val coroutineScope = (if (scopeCached === empty) G.F_2.a(group.x(), group) else scopeCached) as F_2
            group.K(1849434622)
            var loadingCached: Any? = group.g()
            // loadingState starts false and is kept for as long as this group stays in the
            // composition.
            if (loadingCached === empty) {
                loadingCached = I_2.l(false)
                group.C(loadingCached)
            }
            val loadingState = loadingCached as k0_2<Boolean>
            group.T(false)
            val key = B_2.a
            group.K(-1633490746)
            val timeoutInvalid = group.J(visibleState)
            var timeoutCached: Any? = group.g()
            // The timeout effect is keyed on the unit value. It is replaced only when visibleState
            // changes.
            if (timeoutInvalid || timeoutCached === empty) {
                timeoutCached = LoadTimeoutEffect(loadingState, visibleState, null)
                group.C(timeoutCached)
            }
            val timeoutEffect = timeoutCached as ia.p_2<Any?, Any?, Any?>
            group.T(false)
            L_2.e(group, timeoutEffect, key)
            group.K(-1224400529)
            // A change to any of these seven inputs rebuilds the setup effect. L_2.a keys it on
            // viewModel.
            val setupInvalid = group.m(viewModel) or group.m(analytics) or group.m(tracker) or group.m(dimmer) or
                group.J(visibleState) or group.m(coroutineScope) or group.m(player)
            var setupCached: Any? = group.g()
            if (setupInvalid || setupCached === empty) {
                setupCached = PlayerSetupEffect(
                    viewModel, analytics, tracker, dimmer, coroutineScope, loadingState, visibleState, player
                )
                group.C(setupCached)
            }
            val setupEffect = setupCached as ia.l_2<Any?, a0.H_2>
            group.T(false)
            L_2.a(viewModel, setupEffect, group)
            val dimmedState = I_2.d(dimmer.dimmed(), group)
            val localDeviceType = DeviceTypeLocals.LocalDeviceType
            val isTv = (group.i(localDeviceType) as DeviceType) == DeviceType.TV
            val isLandscape = ConfigurationUtils.isLandscape(group.i(LocalConfiguration) as Configuration)
            // Ordinal 1 counts as compact, and ordinals 0 and 2 do not. Any further ordinal
            // throws.
            val isCompact = when ((group.i(localDeviceType) as DeviceType).ordinal) {
                0 -> false
                1 -> true
                2 -> false
                else -> throw NoWhenBranchMatchedException()
            }
            // Full size applies only off TV, outside compact, and in landscape. Example: a
            // landscape device at ordinal 0 that is not TV gives true.
            val fullSize = !isTv && !isCompact && isLandscape
            // The alpha animates to 0.75 while dimmed and to 1.0 otherwise. DimmerDrawer is
            // rebuilt on each new animated state.
            val dimmerAlpha = z.f_2.b(
                if (dimmedState.value as Boolean) 0.75f else 1.0f, null, "DimmerAlpha", null, group, 3072, 22
            )
            group.K(1849434622)
            val focusCached: Any? = group.g()
            val focusRequester = (if (focusCached === empty) K8.b_2.a(group) else focusCached) as s0.D_2
            val interactionCached: Any? = I2.g_2.i(1849434622, group, false)
            val interactionSource = (if (interactionCached === empty) G1_2.a(group) else interactionCached) as E.k
            group.T(false)
            val focusedState = E.g_2.h(interactionSource, group, 6)
            val sizeModifier = androidx.compose.foundation.layout.g_2.c(androidx.compose.ui.d_2.a_2.w, 1.0f)
            group.K(5004770)
            val alphaChanged = group.J(dimmerAlpha)
            var drawCached: Any? = group.g()
            if (alphaChanged || drawCached === empty) {
                drawCached = DimmerDrawer(dimmerAlpha)
                group.C(drawCached)
            }
            val drawDimmer = drawCached as ia.l_2<Any?, B_2>
            group.T(false)
            val focusModifier = androidx.compose.ui.focus.c_2.a(
                DrawModifiers.drawOverlay(sizeModifier, 0, drawDimmer), focusRequester
            )
            group.K(5004770)
            var focusPropertiesCached: Any? = group.g()
            if (focusPropertiesCached === empty) {
                focusPropertiesCached = FocusRequesterLambda(6, focusRequester)
                group.C(focusPropertiesCached)
            }
            val focusProperties = focusPropertiesCached as ia.l_2<Any?, B_2>
            group.T(false)
            val screenModifier = androidx.compose.ui.focus.b_2.a(focusModifier, focusProperties)
            group.K(1849434622)
            var clickCached: Any? = group.g()
            // The click handler is created once and never rebuilt.
            if (clickCached === empty) {
                clickCached = ActionLambda(2)
                group.C(clickCached)
            }
            val onClick = clickCached as ia.a_2<B_2>
            group.T(false)
            G.n_2.a(
                androidx.compose.foundation.g_2.a(screenModifier, interactionSource, null, false, null, null, onClick, 28),
                null,
                i0.c_2.b(
                    1805562036,
                    PlayerBoxContent(
                        visibleState, focusedState, player, viewModel, fullSize, dimmedState, isTv, focusRequester,
                        loadingState, isLandscape, isCompact
                    ),
                    group
                ),
                group, 3072, 6
            )
        }
    }
    // After composition, the restart lambda re-runs PlayerScreen with the same changed flags and
    // onDismiss.
    val scope = group.V()
    if (scope != null) {
        scope.d = RestartLambda(changed, 2, onDismiss)
    }
}
