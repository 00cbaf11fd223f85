/*
 * Sets up the application process: logging, Firebase, a persistent installation id, Koin, and the
 * services that are read from Koin. Koin is started before the first get<...>() call, and every
 * later step and newImageLoader depend on it. A process whose name ends in ":phoenix" returns
 * before any of this setup. The class is also Coil's ImageLoader factory, which adds an Accept
 * header interceptor. It also wraps startForegroundService so that a refused start on Android 12+
 * returns null instead of crashing.
 */
package no.renrolor.tv.application

import android.app.ActivityManager
import android.app.Application
import android.app.ForegroundServiceStartNotAllowedException
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.compose.animation.core.spring
import app.common.AppHelper
import app.common.ImageAcceptHeader
import app.ui.avatar.AvatarRepository
import coil.ComponentRegistry
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.logging.CrashReportingTree
import org.koin.core.context.startKoin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import logging.reportNonFatal
import androidx.compose.foundation.gestures.BringIntoViewSpec
import app.channels.TelteRoSyncHelper
import no.renrolor.tv.feature.notifications.NotificationChannelSpec
import no.renrolor.tv.feature.notifications.PushNotificationHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import preferences.PreferencesProvider
import app.startup.AcceptHeaderInterceptor
import app.startup.AppLifecycleObserver
import app.startup.RemoteConfigFetcher
import app.startup.StartupLambda
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.Executors

class NrkTvApplication : Application(), KoinComponent, ImageLoaderFactory {
    /**
     * SupervisorJob stops one failing child coroutine from cancelling the others in this
     * process-wide scope, and Dispatchers.Default keeps that work off the main thread.
     */
    val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onCreate() {
        val pid = android.os.Process.myPid()
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val appProcesses = activityManager.runningAppProcesses

        // runningAppProcesses may be null. The loop only acts on the entry whose pid matches this
        // process. If that process is the ":phoenix" one, onCreate returns before super.onCreate()
        // and gets none of the setup below.
        if (appProcesses != null) {
            for (appProcess in appProcesses) {
                when {
                    appProcess.pid != pid -> {}
                    appProcess.processName.endsWith(":phoenix") -> return
                }
            }
        }

        super.onCreate()

        val startTime = System.currentTimeMillis()

        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver(this))

        Timber.plant(CrashReportingTree(this))

        FirebaseApp.initializeApp(this)

        val sharedPreferences = PreferencesProvider.getPreferences(this)
        var nrkInstallationId = sharedPreferences.getString("NRK_INSTALLATION_ID", null)

        // The id is generated only on the first launch and reused afterwards. commit() writes
        // synchronously, so the id is stored before it is handed to Crashlytics.
        if (nrkInstallationId == null) {
            nrkInstallationId = UUID.randomUUID().toString()
            val editor = sharedPreferences.edit()
            editor.putString("NRK_INSTALLATION_ID", nrkInstallationId)
            editor.commit()
        }

        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setUserId(nrkInstallationId)
        crashlytics.setCustomKey("NRK_INSTALLATION_ID", nrkInstallationId)

        try {
            startKoin(StartupLambda(0, this))
        } catch (exception: IllegalStateException) {
            // An "already started" error is ignored, anything else is rethrown
            if (exception.message?.contains("already started") != true) {
                throw exception
            }
        }

        // The notification channel and the Cast context are only set up when the app is not
        // running on TV. The Cast shared instance is created on its own single-thread executor.
        if (!get<AppHelper>().isTv) {
            get<PushNotificationHandler>().createNotificationChannel(
                context = this,
                pushNotificationChannel = NotificationChannelSpec.Default(this)
            )

            val executor = Executors.newSingleThreadExecutor()
            CastContext.getSharedInstance(this, executor)
        }

        get<RemoteConfigFetcher>().init()

        get<TelteRoSyncHelper>().init()

        get<AvatarRepository>().loadAvatars()

        // Records the TalkBack (touch exploration) state at start-up, and the listener below
        // updates the key whenever the state changes, so later crash reports carry the current
        // value.
        val accessibilityManager = getSystemService(ACCESSIBILITY_SERVICE) as AccessibilityManager
        FirebaseCrashlytics
            .getInstance()
            .setCustomKey("talkbackEnabled", accessibilityManager.isTouchExplorationEnabled)

        accessibilityManager.addTouchExplorationStateChangeListener { enabled ->
            FirebaseCrashlytics.getInstance().setCustomKey("talkbackEnabled", enabled)
        }

        // Replaces a static animation spec through reflection
        try {
            // Depends on the private field being named "DefaultScrollAnimationSpec"; if it is renamed
            // or missing the exception is logged and the default spec stays.
            val f = BringIntoViewSpec.Companion::class.java.getDeclaredField("DefaultScrollAnimationSpec")
            f.isAccessible = true
            // The field is static, so the receiver is null. Every bring-into-view scroll in the
            // process then uses a spring with stiffness 100f.
            f.set(null, spring<Float>(stiffness = 100f))
        } catch (e: Exception) {
            reportNonFatal("Reflection hacks failed", "", e, Timber.Forest)
        }

        val endTime = System.currentTimeMillis()
        // Only measures the work done after super.onCreate().
        val timeElapsedInMS = endTime - startTime

        Timber.i("NrkApplication started: $this and used $timeElapsedInMS MS executing onCreate()")
    }

    override fun onLowMemory() {
        Timber.w("Low memory!")

        super.onLowMemory()
    }

    override fun newImageLoader(): ImageLoader {
        // The header value is read when Coil requests the loader, which relies on Koin already
        // being started in onCreate.
        val acceptHeader = get<ImageAcceptHeader>().acceptHeader
        return ImageLoader.Builder(context = applicationContext)
            .components(
                ComponentRegistry.Builder()
                    .add(AcceptHeaderInterceptor(acceptHeader))
                    .build()
            )
            .build()
    }

    // On Android 12+ starting a foreground service can throw ForegroundServiceStartNotAllowedException;
    // it is logged instead of crashing the app
    override fun startForegroundService(service: Intent?): ComponentName? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                super.startForegroundService(service)
            } catch (e: ForegroundServiceStartNotAllowedException) {
                Timber.d("Error while starting a foreground service $e")
                null
            }
        } else {
            // Below Android 12 that exception type does not exist, so the call is made without the
            // guard.
            super.startForegroundService(service)
        }
}
