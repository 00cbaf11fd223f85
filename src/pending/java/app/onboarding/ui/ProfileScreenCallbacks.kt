/*
 * Packs several unrelated one-argument callbacks into one class; kind picks the branch and target
 * holds what that branch acts on. Each branch casts target and the argument to the types it
 * expects, so a mismatch throws ClassCastException.
 */
package app.onboarding.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.analytics.events.TrackerEvent
import snowplow.types.SnowplowPlug
import app.common.NavigationModel
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import app.preferences2.PreferencesKey
import app.profile.UserProfile
import app.search.SearchViewModelBase
import app.search.SearchViewModelPortable
import app.ui.semantics.ActionTarget
import app.ui.semantics.BooleanActions
import fragmentutil.clearAndNavigate
import logoutprofile.LogoutProfileFragment

/** Shared single-argument callbacks; [kind] selects the behaviour, [target] is the captured value. */
internal class MixedValueFactory(
    private val kind: Int,
    private val target: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> (target as NavigationFragment).viewModel.onUserSelected(p1 as UserProfile)

            1 -> {
                // One line of laid-out text sets the value to 3 and any other count sets it to 2,
                // so two lines give 2.
                val textLayoutResult = p1 as TextLayoutResult
                (target as MutableIntState).intValue = if (textLayoutResult.lineCount != 1) 2 else 3
            }

            2 -> {
                // Runs when the lifecycle resumes: it clears the search state and returns the
                // effect's pause-or-dispose result, whose body is empty.
                val scope = p1 as LifecycleResumePauseEffectScope
                val searchVM: SearchViewModelBase = target as SearchViewModelPortable
                if (searchVM.featureFlags.isEnabled(PreferencesKey.SEARCH_RESET_ON_RESUME)) {
                    searchVM.searchTracker.shouldQueryOnExpand = false
                }
                searchVM.clearState()
                return scope.onPauseOrDispose { }
            }

            // A null destination does nothing.
            3 -> (p1 as NavigationModel).destination()?.let { (target as NavigationModelTv).invoke(it) }

            4 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val action = BooleanActions(3, target as ActionTarget)
                receiver[SemanticsActions.u] = AccessibilityAction(null, action)
            }

            // Wraps the plug in a Snowplow tracker event and hands it to the target callback.
            5 -> (target as (Any?) -> Any?).invoke(TrackerEvent.Snowplow(p1 as SnowplowPlug))

            // A string that toLongOrNull cannot parse, such as "12a" or one beyond Long's range,
            // stores null.
            6 -> (target as MutableState<Long?>).value = (p1 as String).toLongOrNull()

            else -> (target as LogoutProfileFragment).clearAndNavigate(p1 as NavigationModel)
        }
        // Every branch except 2 returns Unit.
        return Unit
    }
}
