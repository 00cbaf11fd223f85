/*
 * Routes a single callback argument to one of six actions chosen by dispatcherKind, and casts the
 * captured target to the type each branch expects. Kinds 0, 1 and 3 act through focus or
 * view-model state. Kind 2 forwards a player navigation model. Kinds 4 and above return an
 * IntOffset, which the caller receives instead of Unit.
 */
package app.search2

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusEnterExitScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.IntOffset
import logging.reportNonFatal
import app.navigation3.SafeForUserViewModelMobile
import no.renrolor.tv.R
import no.renrolor.tv.core.common.navigation.model.CheckPlayabilityNavigationModel
import app.navigation.tv.MainScreenNavigate
import app.navigation3.NavigationResult
import app.navigation3.SafeForUserViewModelBase
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel

class MultiHandler(val dispatcherKind: Int, val target: Any?) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
            // A dispatcherKind whose branch casts target or input to a type they do not hold
            // throws ClassCastException.
            when (dispatcherKind) {
                0 -> {
                    // Keyboard action: release focus without forcing it
                    (target as FocusManager).clearFocus(false)
                }
                1 -> {
                    val throwable = input as Throwable
                    // The throwable is reported as non-fatal before the user-facing fallback is
                    // set.
                    reportNonFatal("SafeForUserViewModel - unable to calculate safety", "", throwable)
                    val viewModel = target as SafeForUserViewModelMobile
                    val restrictionStateFlow = viewModel.restrictionState
                    val frontpage: no.renrolor.tv.core.common.navigation.model.NavigationModelPortable = PageNavigationModel.Frontpage()
                    val string = viewModel.resources2.getString(R.string.safe_for_user_check_failed)
                    // The toast pairs the localized failure message with the frontpage as its
                    // destination.
                    val toastResult = NavigationResult.ToastResult(
                        string,
                        frontpage
                    )
                    // Assigning value replaces the view model's current restriction state with
                    // this toast result.
                    restrictionStateFlow.value = toastResult
                }
                2 -> {
                    val navigationModel = input as CheckPlayabilityNavigationModel
                    (target as MainScreenNavigate).invoke(navigationModel.playerNavigationModel)
                }
                3 -> {
                    (target as FocusRequester).requestFocus((input as FocusEnterExitScope).requestedFocusDirection)
                }
                4 -> {
                    // The cast fails unless the state currently holds an IntOffset.
                    return (target as State<*>).value as IntOffset
                }
                else -> {
                    // Horizontal offset only
                    return IntOffset((target as FloatState).floatValue.toInt(), 0)
                }
            }
            return kotlin.Unit
        }
    }
