/*
 * Decides once, when the helper is built, whether to ask Google Play for update info, and starts
 * that check in a coroutine on the application scope. It reads the installed version code and
 * compares it with immediate and flexible thresholds, taking a local override before the remote
 * config value; debug flags can force either kind on. If either kind applies, it requests update
 * info from the update manager, passes a success to UpdateResultHandler on the main thread with
 * both flags and this helper, and logs a failure. The channels and state flow are the outputs that
 * other code collects.
 */
package feature.inappupdate

import kotlinx.coroutines.CoroutineScope
import android.content.pm.PackageManager
import app.common.AppHelper
import app.common.PackageInfos
import app.inappupdate.InAppUpdateDataStore
import app.preferences2.DebugFlag
import app.preferences2.DebugFlags
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import logging.Logger

class InAppUpdateHelper(val appUpdateManager: com.google.android.play.core.appupdate.AppUpdateManager,
                        val remoteConfig: com.google.firebase.remoteconfig.FirebaseRemoteConfig,
 val appHelper: AppHelper,
                        val debugFlags: DebugFlags,
 val applicationCoroutineScope: CoroutineScope,
                        val inAppUpdateDataStore: InAppUpdateDataStore
) {

    /**
     * Rendezvous channel: send suspends until a collector receives, and receiveAsFlow hands each
     * value to only one collector.
     */
    val updateEvents = Channel<com.google.android.play.core.appupdate.AppUpdateInfo>()
    val updateState = updateEvents.receiveAsFlow()

    /**
     * Holds the latest update info and starts as null until one arrives; the read-only view below
     * is what callers observe.
     */
    val updateStateSource = MutableStateFlow<com.google.android.play.core.appupdate.AppUpdateInfo?>(null)
    val updateStateFlow = updateStateSource.asStateFlow()
    val retryEvents = Channel<Unit>()
    val retryState = retryEvents.receiveAsFlow()

    val stateListener = StateListener(this)

    /**
     * Runs once per helper instance, on the application scope, so the check is not tied to any one
     * screen.
     */
    init {
        applicationCoroutineScope.launch {
            listenForUpdates()
        }
    }

    private suspend fun listenForUpdates() {

        // If the package lookup fails, this becomes Int.MAX_VALUE, so both `installedVersion <
        // start` checks are false and only the debug flags can turn listening on.
        val installedVersion = try {
            androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(with(PackageInfos) { appHelper.context.getPackageInfo2() }).toInt()
        } catch (e: PackageManager.NameNotFoundException) {
            Int.MAX_VALUE
        }
        // A locally stored override takes precedence over the remote config value.
        val startImmediate =
            inAppUpdateDataStore.getImmediateVersionOverride() ?: remoteConfig.getLong("immediate_update_before_version_code")
        val startFlexible =
            inAppUpdateDataStore.getFlexibleVersionOverride() ?: remoteConfig.getLong("flexible_update_before_version_code")

        // && binds tighter than ||. With threshold 120 and installed 115, this is true. With
        // threshold 0 or below, only the debug flag enables it.
        val listenForImmediateUpdate = startImmediate > 0
                && installedVersion < startImmediate
                || debugFlags.isEnabled(DebugFlag.SHOW_IMMEDIATE_UPDATE_VIEW)

        val listenForFlexibleUpdate = startFlexible > 0
                && installedVersion < startFlexible
                || debugFlags.isEnabled(DebugFlag.SHOW_FLEXIBLE_UPDATE_VIEW)

        Logger.tag("InAppUpdate")
        Logger.log(
            """
            immediate=$startImmediate (listen=$listenForImmediateUpdate),
            flexible=$startFlexible (listen=$listenForFlexibleUpdate)
            """.trimIndent(),
        )

        // Skips the Play query entirely when neither update kind applies.
        if (listenForImmediateUpdate || listenForFlexibleUpdate) {
            val pendingUpdate = appUpdateManager.appUpdateInfo
            // The handler gets both flags so that it can choose which kind of update to act on.
            pendingUpdate.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, UpdateResultHandler(listenForImmediateUpdate, this, listenForFlexibleUpdate)::invoke)
            pendingUpdate.addOnFailureListener(UpdateFailureListener())
        }
    }
}
