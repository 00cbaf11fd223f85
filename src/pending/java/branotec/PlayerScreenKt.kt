@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package branotec

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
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
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import org.koin.core.qualifier.StringQualifier
import org.koin.compose.currentKoinScope
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.foundation.layout.BoxWithConstraints
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * 20 seconds.
 */
@JvmField
val loadTimeout: Long = 20.toDuration(DurationUnit.SECONDS)

/**
 * Shows the welcome video while it is visible and calls [onDismiss] when it is hidden.
 */
fun PlayerScreen(onDismiss: Function0<*>, composer: Composer, changed: Int) {
    val group = composer.startRestartGroup(1509480259)
    val dirty = (if (group.changedInstance(onDismiss)) 4 else 2) or changed
    // When the mask-3 bits equal 2 and group.skipping holds, only group.skipToGroupEnd() runs. The restart lambda
    // below is still registered.
    if ((dirty and 3) == 2 && group.skipping) {
        group.skipToGroupEnd()
    } else {
        val empty = Composer.Empty
        val inputs = arrayOf<Any?>()
        group.startReplaceGroup(1849434622)
        var initCached: Any? = group.rememberedValue()
        if (initCached === empty) {
            initCached = StateInitLambda(1)
            group.updateRememberedValue(initCached)
        }
        val init = initCached as Function0<Any?>
        group.endReplaceGroup()
        val visibleState = rememberSaveable(inputs, null, init, group, 3072, 6) as MutableState<Boolean>
        val visible = visibleState.value
        group.startReplaceGroup(-1633490746)
        // This is true when line 240 set bit 4 because group.changedInstance(onDismiss) reported a change, or
        // when visibleState itself changed.
        val visibilityInvalid = ((dirty and 0xe) == 4) or group.changed(visibleState)
        var visibilityCached: Any? = group.rememberedValue()
        if (visibilityInvalid || visibilityCached === empty) {
            visibilityCached = VisibilityChangeHandler(onDismiss, visibleState, null)
            group.updateRememberedValue(visibilityCached)
        }
        val onVisibilityChange = visibilityCached as Function2<Any?, Any?, Any?>
        group.endReplaceGroup()
        // The handler runs when visible changes. It is rebuilt with the current onDismiss so a
        // stale callback is never invoked.
        ValueChangeEffect.run(visible, onVisibilityChange, group, 0)
        // Everything below only runs while visible. Once it turns false, none of the player
        // objects are requested again by this call.
        if (visibleState.value) {
            group.startReplaceGroup(5004770)
            val backInvalid = group.changed(visibleState)
            var backCached: Any? = group.rememberedValue()
            if (backInvalid || backCached === empty) {
                backCached = BackActionLambda(1, visibleState)
                group.updateRememberedValue(backCached)
            }
            val onBack = backCached as Function0<Unit>
            group.endReplaceGroup()
            BackHandler(false, onBack, group, 0, 1)
            group.startReplaceGroup(-1168520582)
            val koinScope = currentKoinScope()
            group.startReplaceGroup(-1633490746)
            val viewModelInvalid = group.changed(null) or group.changed(koinScope)
            var viewModelCached: Any? = group.rememberedValue()
            if (viewModelInvalid || viewModelCached === empty) {
                // The view model is resolved once per koinScope and reused across recompositions.
                viewModelCached = koinScope.get(BranoTecViewModel::class, null, null)
                group.updateRememberedValue(viewModelCached)
            }
            group.endReplaceGroup()
            group.endReplaceGroup()
            val viewModel = viewModelCached as BranoTecViewModel
            // Player objects live in the shared "PlayerScope" scope.
            var playerCached: Any? = group.run { startReplaceGroup(1986974279); startReplaceGroup(1849434622); rememberedValue() }
            if (playerCached === empty) {
                playerCached = org.koin.core.context.GlobalContext.get().getOrCreateScope("BranoTecScopeId", StringQualifier("PlayerScope"))
                    .get(Player::class, null, null)
                group.updateRememberedValue(playerCached)
            }
            group.endReplaceGroup()
            group.endReplaceGroup()
            val player = playerCached as Player
            var analyticsCached: Any? = group.run { startReplaceGroup(1986974279); startReplaceGroup(1849434622); rememberedValue() }
            if (analyticsCached === empty) {
                analyticsCached = org.koin.core.context.GlobalContext.get().getOrCreateScope("BranoTecScopeId", StringQualifier("PlayerScope"))
                    .get(PlayerAnalytics::class, null, null)
                group.updateRememberedValue(analyticsCached)
            }
            group.endReplaceGroup()
            group.endReplaceGroup()
            val analytics = analyticsCached as PlayerAnalytics
            var trackerCached: Any? = group.run { startReplaceGroup(1986974279); startReplaceGroup(1849434622); rememberedValue() }
            if (trackerCached === empty) {
                trackerCached = org.koin.core.context.GlobalContext.get().getOrCreateScope("BranoTecScopeId", StringQualifier("PlayerScope"))
                    .get(PlayerTracker::class, null, null)
                group.updateRememberedValue(trackerCached)
            }
            group.endReplaceGroup()
            group.endReplaceGroup()
            val tracker = trackerCached as PlayerTracker
            var dimmerCached: Any? = group.run { startReplaceGroup(1986974279); startReplaceGroup(1849434622); rememberedValue() }
            if (dimmerCached === empty) {
                dimmerCached = org.koin.core.context.GlobalContext.get().getOrCreateScope("BranoTecScopeId", StringQualifier("PlayerScope"))
                    .get(PlayerDimmer::class, null, null)
                group.updateRememberedValue(dimmerCached)
            }
            group.endReplaceGroup()
            group.endReplaceGroup()
            val dimmer = dimmerCached as PlayerDimmer
            val state = viewModel.state.collectAsState().value as BranoTecViewModel.State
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
            val scopeCached: Any? = group.rememberedValue()
            val coroutineScope = (if (scopeCached === empty) createCompositionCoroutineScope(group.applyCoroutineContext, group) else scopeCached) as CoroutineScope
            group.startReplaceGroup(1849434622)
            var loadingCached: Any? = group.rememberedValue()
            // loadingState starts false and is kept for as long as this group stays in the
            // composition.
            if (loadingCached === empty) {
                loadingCached = mutableStateOf(false)
                group.updateRememberedValue(loadingCached)
            }
            val loadingState = loadingCached as MutableState<Boolean>
            group.endReplaceGroup()
            val key = Unit
            group.startReplaceGroup(-1633490746)
            val timeoutInvalid = group.changed(visibleState)
            var timeoutCached: Any? = group.rememberedValue()
            // The timeout effect is keyed on the unit value. It is replaced only when visibleState
            // changes.
            if (timeoutInvalid || timeoutCached === empty) {
                timeoutCached = LoadTimeoutEffect(loadingState, visibleState, null)
                group.updateRememberedValue(timeoutCached)
            }
            val timeoutEffect = timeoutCached as Function2<Any?, Any?, Any?>
            group.endReplaceGroup()
            LaunchedEffect(key, timeoutEffect)
            group.startReplaceGroup(-1224400529)
            // A change to any of these seven inputs rebuilds the setup effect. L_2.a keys it on
            // viewModel.
            val setupInvalid = group.changedInstance(viewModel) or group.changedInstance(analytics) or group.changedInstance(tracker) or group.changedInstance(dimmer) or
                group.changed(visibleState) or group.changedInstance(coroutineScope) or group.changedInstance(player)
            var setupCached: Any? = group.rememberedValue()
            if (setupInvalid || setupCached === empty) {
                setupCached = PlayerSetupEffect(
                    viewModel, analytics, tracker, dimmer, coroutineScope, loadingState, visibleState, player
                )
                group.updateRememberedValue(setupCached)
            }
            val setupEffect = setupCached as Function1<Any?, DisposableEffectResult>
            group.endReplaceGroup()
            DisposableEffect(viewModel, setupEffect)
            val dimmedState = dimmer.dimmed().collectAsState()
            val localDeviceType = DeviceTypeLocals.LocalDeviceType
            val isTv = (group.consume(localDeviceType) as DeviceType) == DeviceType.TV
            val isLandscape = ConfigurationUtils.isLandscape(group.consume(LocalConfiguration) as Configuration)
            // Ordinal 1 counts as compact, and ordinals 0 and 2 do not. Any further ordinal
            // throws.
            val isCompact = when ((group.consume(localDeviceType) as DeviceType).ordinal) {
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
            val dimmerAlpha = animateFloatAsState(
                if (dimmedState.value as Boolean) 0.75f else 1.0f, null, 0f, "DimmerAlpha", null, group, 3072, 22
            )
            group.startReplaceGroup(1849434622)
            val focusCached: Any? = group.rememberedValue()
            val focusRequester = (if (focusCached === empty) K8.b_2.a(group) else focusCached) as FocusRequester
            val interactionCached: Any? = I2.g_2.i(1849434622, group, false)
            val interactionSource = (if (interactionCached === empty) MutableInteractionSource().also { group.updateRememberedValue(it) } else interactionCached) as androidx.compose.foundation.interaction.MutableInteractionSource
            group.endReplaceGroup()
            val focusedState = collectIsFocusedAsState(interactionSource, group, 6)
            val sizeModifier = Modifier.fillMaxSize(1.0f)
            group.startReplaceGroup(5004770)
            val alphaChanged = group.changed(dimmerAlpha)
            var drawCached: Any? = group.rememberedValue()
            if (alphaChanged || drawCached === empty) {
                drawCached = DimmerDrawer(dimmerAlpha)
                group.updateRememberedValue(drawCached)
            }
            val drawDimmer = drawCached as Function1<Any?, Unit>
            group.endReplaceGroup()
            val focusModifier = DrawModifiers.drawOverlay(sizeModifier, 0, drawDimmer)
                .focusRequester(focusRequester)
            group.startReplaceGroup(5004770)
            var focusPropertiesCached: Any? = group.rememberedValue()
            if (focusPropertiesCached === empty) {
                focusPropertiesCached = FocusRequesterLambda(6, focusRequester)
                group.updateRememberedValue(focusPropertiesCached)
            }
            val focusProperties = focusPropertiesCached as Function1<Any?, Unit>
            group.endReplaceGroup()
            val screenModifier = focusModifier.focusProperties(focusProperties)
            group.startReplaceGroup(1849434622)
            var clickCached: Any? = group.rememberedValue()
            // The click handler is created once and never rebuilt.
            if (clickCached === empty) {
                clickCached = ActionLambda(2)
                group.updateRememberedValue(clickCached)
            }
            val onClick = clickCached as Function0<Unit>
            group.endReplaceGroup()
            BoxWithConstraints(
                screenModifier.clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
                null,
                rememberComposableLambda(
                    1805562036, true,
                    PlayerBoxContent(
                        visibleState, focusedState, player, viewModel, fullSize, dimmedState, isTv, focusRequester,
                        loadingState, isLandscape, isCompact
                    ),
                    group, 54
                ),
                group, 3072, 6
            )
        }
    }
    // After composition, the restart lambda re-runs PlayerScreen with the same changed flags and
    // onDismiss.
    val scope = group.endRestartGroup()
    if (scope != null) {
        scope.updateScope(RestartLambda(changed, 2, onDismiss))
    }
}
