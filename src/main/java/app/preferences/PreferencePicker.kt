/*
 * Shows the TV debug settings as a column of buttons built from the view model's advanced rows and
 * routes each click to one of four outcomes: a value list dialog, a view model action, a
 * navigation call or an exit of the process. One remembered dialog holder is shared between the
 * click handler, which fills it, and SettingsValueDialog, which draws it and clears it on dismiss.
 * Focus is requested on the first row once rows have arrived.
 */
package app.preferences

import android.content.Context
import android.os.Process
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.common.ContextConsumer
import app.common.NavigationModel
import app.compose3.SelrilixHeading
import app.listpref.ListPrefDialog
import app.listpref.ListPrefDialogModel
import app.listpref.ListPrefItem
import app.listpref.SettingsItem as SettingsRow
import app.listpref.resetData
import app.navigation.tv.MainScreenNavigate
import app.theme.TypographyStyles
import app.ui.compose2.attemptFocus
import navigation.compose.SettingsClick
import no.renrolor.tv.R
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import ui.icons.NrkIcons
import kotlin.system.exitProcess

/**
 * The advanced (secret) settings on TV: the debug menu's rows of the settings list, one button each.
 * A row with a list of values opens that list; a debug screen's row opens its route through
 * [navigator]; the rest act at once, as the settings list does with them.
 */
@Composable
fun PreferencePickerForItem(navigator: MainScreenNavigate) {
    // The rows are collected only while the lifecycle is at least started, and they start as an
    // empty list, so the column first draws just its heading.
    val viewModel = koinViewModel<app.listpref.SettingsViewModel>()
    val context = LocalContext.current
    val items = viewModel.settingsItemsSecretAdvanced.collectAsStateWithLifecycle(emptyList()).value
    // Holds the open value list, with null meaning no dialog.
    val dialog = remember { mutableStateOf<ListPrefDialogModel?>(null) }
    // This requester is attached only to the row at index 0, so the first focus lands there.
    val first = remember { FocusRequester() }

    // Builds a dialog model from resource ids: key names the stored preference, title the dialog
    // heading, values and the optional names the choices, and restart marks lists whose choice
    // restarts the app. Within this composable it shadows the standard listOf.
    fun listOf(title: Int, key: Int, default: String, values: Int, names: Int?, restart: Boolean) = ListPrefDialogModel(
        context.getString(key), default, ListPrefItem.ResourceItemLoader.createItems(context.resources, values, names), context.getString(title), restart,
    )

    // Any click not matched below does nothing.
    val onClick: (SettingsClick) -> Unit = { click ->
        when (click) {
            // The same lists, stored values and defaults as in the settings list.
            SettingsClick.ENVIRONMENT -> dialog.value = listOf(R.string.debugmenu_environment_title, R.string.debugMenu_environment, "prod", R.array.debugmenu_environment_values, null, true)
            // The restart flag is false, so choosing a front page type only refreshes the rows.
            SettingsClick.FRONT_PAGE -> dialog.value = listOf(R.string.debugmenu_frontpage, R.string.debugMenu_frontpageType, "REGULAR_FRONTPAGE", R.array.debugmenu_frontpage_values, null, false)
            // This is the only list whose default is read from a string resource and whose choices
            // have display names from a separate array.
            SettingsClick.CHROMECAST_ENVIRONMENT ->
                dialog.value = listOf(R.string.debugmenu_chromecast_chromecastEnvironment_title, R.string.debugmenu_chromecast_chromecastEnvironment, context.getString(R.string.debugmenu_chromecast_default_environment), R.array.debugmenu_chromecast_environment_values, R.array.debugmenu_chromecast_environment_names, true)
            SettingsClick.DEBUG_INFO -> viewModel.toggleSecretSettings()
            SettingsClick.RESET_SECRET_SETTINGS -> viewModel.resetSettings()
            SettingsClick.SHOW_WELCOME_SCREEN -> viewModel.resetData()
            // Kills its own process, then exits the runtime with status 0.
            SettingsClick.CRASH_APP -> {
                Process.killProcess(Process.myPid())
                exitProcess(0)
            }
            // When createTvNavigationModel returns null, nothing is navigated and the click has no
            // effect.
            SettingsClick.FEATURE_FLAGS -> NavigationModel(NavigationType.FEATURE_FLAGS).createTvNavigationModel()?.let(navigator)
            SettingsClick.DEBUG_FLAGS -> NavigationModel(NavigationType.DEBUG_FLAGS).createTvNavigationModel()?.let(navigator)
            SettingsClick.BROKEN_FEATURES -> NavigationModel(NavigationType.BROKEN_FEATURES).createTvNavigationModel()?.let(navigator)
            SettingsClick.TEST_STREAMS -> NavigationModel(NavigationType.STREAM_LIST).createTvNavigationModel()?.let(navigator)
            SettingsClick.APP_UPDATE_TEST -> NavigationModel(NavigationType.APP_UPDATE_TEST).createTvNavigationModel()?.let(navigator)
            else -> Unit
        }
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize().selrilixBackground(0.dp, BackgroundColorLambda).padding(48.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item { SelrilixHeading(text = stringResource(R.string.settings_section_debug), style = TypographyStyles.cache.current.headline, maxLines = 1) }
        // Only the three row kinds below are drawn. Other kinds return early but still hold their
        // index, so if the row at index 0 is one of them, no row gets the focus requester.
        itemsIndexed(items) { index, item ->
            val (text, click) = when (item) {
                is SettingsRow.IconAndTitleItem -> item.title to item.settingsClick
                is SettingsRow.IconTitleAndSubtitleItem -> "${item.title}: ${item.subtitle}" to item.settingsClick
                is SettingsRow.SwitchItem -> "${item.title}: ${context.getString(if (item.isOn) R.string.settings_autoplay_on else R.string.settings_autoplay_off)}" to item.settingsClick
                else -> return@itemsIndexed
            }
            // Every drawn row shows the same settings icon, and a switch row shows its state as on
            // or off text in the label instead of as a switch.
            SettingsItem(
                onClick = { onClick(click) },
                icon = NrkIcons.Settings,
                text = text,
                modifier = if (index == 0) Modifier.focusRequester(first) else Modifier,
            )
        }
    }
    // Keyed on whether any rows exist, so the effect runs once with the empty starting list and
    // again when the first rows arrive, not on every change to the list.
    LaunchedEffect(items.isNotEmpty()) {
        if (items.isNotEmpty()) first.attemptFocus("PreferencePickerForItem")
    }

    // Receives the same dialog holder and view model that the click handler uses.
    SettingsValueDialog(dialog, viewModel, context)
}

/**
 * The open list of values of a settings row ([dialog]; null shows none): a value that needs a restart (the
 * environment's hosts) restarts the app from [context], as in the settings list; any other refreshes [viewModel]'s rows.
 */
@Composable
fun SettingsValueDialog(dialog: MutableState<ListPrefDialogModel?>, viewModel: app.listpref.SettingsViewModel, context: Context) {
    // The restarter is injected even while no dialog is open.
    val appRestarter: ContextConsumer = koinInject()
    // onItemSelected leaves the dialog holder unchanged; only onDismissRequest sets it back to
    // null.
    dialog.value?.let { model ->
        ListPrefDialog(
            onDismissRequest = { dialog.value = null },
            onItemSelected = { if (model.restartAppOnComplete) appRestarter.attach(context) else viewModel.notifySettingsChanged() },
            model = model,
        )
    }
}
