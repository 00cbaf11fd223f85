package settingsactions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentCallbacks
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import app.chromecast.controller.SettingsMenuClickHandler
import app.common.NavigationModel
import app.listpref.ListPrefDialogModel
import app.listpref.SettingsViewModel
import app.tasks.ToastHelper
import navigation.compose.SettingsClick
import no.renrolor.tv.R

/**
 * What the settings list's click handler ([SettingsMenuClickHandler]) acts through: the TV's
 * `SettingsFragment`, or the phone's settings screen in its activity.
 */
interface SettingsHost : ComponentCallbacks {
    val viewModel: SettingsViewModel
    fun getString(resId: Int): String
    fun getResources(): Resources
    fun requireActivity(): FragmentActivity
    fun getActivity(): FragmentActivity?
    fun openUrl(url: String)
    fun navigateTo(navigationModel: NavigationModel)
}

val SettingsHost.resources: Resources get() = getResources()

val SettingsHost.activity: FragmentActivity? get() = getActivity()

/**
 * The phone settings' click on [settingsClick] (all but the account actions, which the screen's
 * login launcher runs), handled as the settings list handles it: a list of values opens in
 * [dialogState], a screen opens through [navigate].
 */
fun handleSettingsClick(
    settingsClick: SettingsClick,
    dialogState: MutableState<ListPrefDialogModel?>,
    viewModel: SettingsViewModel,
    activity: Activity,
    navigate: (NavigationModel) -> Any?,
) {
    SettingsMenuClickHandler(ActivitySettingsHost(activity as FragmentActivity, viewModel, navigate), dialogState)(settingsClick)
}

private class ActivitySettingsHost(
    private val activity: FragmentActivity,
    override val viewModel: SettingsViewModel,
    private val navigate: (NavigationModel) -> Any?,
) : SettingsHost, ComponentCallbacks by activity {
    override fun getString(resId: Int): String = activity.getString(resId)
    override fun getResources(): Resources = activity.resources
    override fun requireActivity(): FragmentActivity = activity
    override fun getActivity(): FragmentActivity = activity

    // As the settings fragment opens a link: a toast where no app can open it.
    override fun openUrl(url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            ToastHelper.showToastWithLayout(activity, activity.getString(R.string.activity_not_found, url), R.layout.dialog_snackbar)
        }
    }

    override fun navigateTo(navigationModel: NavigationModel) {
        navigate(navigationModel)
    }
}
