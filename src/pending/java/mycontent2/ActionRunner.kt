/*
 * Dispatches on an integer code to one of several unrelated actions, and each branch casts the
 * untyped receiver to the type it needs. Branch 3 returns a Boolean, branch 6 returns a navigation
 * model and branch 1 returns a Modifier. The other branches return Unit after their side effects.
 * Any code outside 0 to 6 falls through to the back-stack branch.
 */
package mycontent2

import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.Modifier
import androidx.core.view.setPadding
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import app.common.AppHelper
import app.common.NavigationModel
import app.sytatro.FocusAfterLayoutListener
import app.sytatro.FocusItemRunnable
import app.profile.data.SessionState
import app.shimmer.shimmerPulse
import app.theme.NrkShapes
import backstack.BackStackFragment
import debugmenu.CopyIdClickListener
import deeplink.DeeplinkViewModel
import java.util.UUID
import logging.Logger2
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.feature.series.ui.series.portable.SeriesFragmentMobile
import no.renrolor.tv.library.chromecast.ChromecastCommand
import search.SearchFragment

/** Runs one of several actions, selected by [code], on [receiver]. */
class ActionRunner(val code: Int, val receiver: Any?) : () -> Any? {

    override fun invoke(): Any? {
        return when (code) {
            // Hands a settings navigation model to the receiver, which must be a callback that
            // takes a NavigationModel.
            0 -> {val navModel = NavigationModel(NavigationType.SETTINGS)
                (receiver as (NavigationModel) -> Unit)(navModel)}
            // Returns a shimmer pulse modifier shaped by the theme's large rounded corner.
            1 -> Modifier.shimmerPulse(roundedCornerShape = (receiver as NrkShapes).large)
            2 -> {
                val fragment = receiver as SearchFragment
                val focus = fragment.viewModel.savedFocus
                // Restores the saved search focus, a pair of focused index and child focus
                // positions, unless the shared focus state asks to skip the restore.
                if (focus != null && !fragment.sharedViewModel.focusState.skipFocusRestore.value) {
                    val recyclerView = fragment.binding.recyclerView
                    recyclerView.childFocusPositions = focus.second
                    // Focus can be set at once only when the list is laid out and has no layout
                    // pending; otherwise the listener applies it after the next layout pass.
                    if (recyclerView.isLaidOut && !recyclerView.isLayoutRequested) {
                        recyclerView.setFocusedIndex(focus.first)
                        recyclerView.post(FocusItemRunnable(recyclerView, focus))
                    } else {
                        recyclerView.addOnLayoutChangeListener(FocusAfterLayoutListener(recyclerView, focus))
                    }
                }
                Unit
            }

            3 -> {
                val res = (receiver as DeeplinkViewModel)
                // Returns true only when the current session is a logged-in state.
                return (res.loginRepository.currentSession() is SessionState.LoggedIn);

            }
            4 -> {
                val activity = receiver as FragmentActivity
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
                // Reuses the stored installation ID, or on first use generates a random UUID and
                // writes it back with a synchronous commit so that later reads return the same
                // value.
                val id = sharedPreferences
                    .getString("NRK_INSTALLATION_ID", null)
                    ?: UUID.randomUUID()
                    .toString()
                    .also {
                        sharedPreferences
                            .edit()
                            .putString("NRK_INSTALLATION_ID", it)
                            .commit()
                    }
                val alertBuilder = AlertDialog
                    .Builder(activity, R.style.Theme_AppCompat_DayNight_Dialog)
                    .setTitle("NRK_INSTALLATION_ID")
                    .setView(
                        TextView(activity).apply {
                            text = id
                            setTextIsSelectable(true)
                            setPadding(100)
                            gravity = Gravity.CENTER
                        }
                    )
                // The copy button is offered on debug builds, on release-flavor builds, and on any
                // build that is not the app-store flavor.
                val allowCopyDeviceId =
                    AppHelper.isDebugBuild == true || activity.resources.getBoolean(R.bool.flavor_release) || !activity.resources.getBoolean(R.bool.flavor_app_store)
                if (allowCopyDeviceId){
                    alertBuilder.setPositiveButton(
                        R.string.my_content_activity_allow_copy_device_id_button,
                        CopyIdClickListener(activity, id)
                    )
                }

                alertBuilder.create()
                alertBuilder.show()
                Unit
                }
            5 -> {
                val obj = receiver as ChromecastCommand
                var session = ChromecastCommand.session()
                if (session != null) {
                    // Registers the command to receive messages on the app's custom cast namespace
                    // for the current session.
                    session.setMessageReceivedCallbacks("urn:x-cast:nrktv.chromecast.command", obj)
                } else {
                    // With no session nothing is bound, and the failure is logged rather than
                    // thrown.
                    Logger2.logError(
                        NullPointerException(
                            "session is null. Cant bind to chromecast channel"
                        )
                    )
                }
                Unit
            }
            6 -> {receiver as SeriesFragmentMobile
                return receiver.createNavigationModel()
            }
            else -> {val fragment = receiver as BackStackFragment
                // Runs twice, so two back-stack entries are popped from the parent fragment
                // manager.
                for (i in 0..1) {
                    fragment.getParentFragmentManager().popBackStack()
                }
                Unit}
        }
    }
}
