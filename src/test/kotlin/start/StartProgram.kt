package start

import java.io.File
import org.junit.After
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Starts the program as the device's launcher would, with the backend stand-in on port 8000, then
 * presses the given keys; after the start and after each key it prints the texts on screen and
 * writes target/screens/NN-key.png. Not a test: surefire runs it only when it is named.
 *
 *   mvn test -Dtest=StartProgram -Dkeys=DOWN,DOWN,DPAD_CENTER,BACK
 *   keys: KeyEvent names without KEYCODE_; APPROVE / REFUSE: the sign-in code on screen is approved / refused
 *         on another device (the sign-in stand-in's activation page); TEXT:abc types abc into the focused field
 *         (TEXT: empties it), LONG:CENTER holds CENTER down, VOICE:phrase answers the program's speech recognition
 *         (with -Dspeech, which gives the device a speech recognition service);
 *         ADDACCOUNT: Settings' "Add account" for the app's account type; WEBLOGIN / WEBCANCEL: the user logs
 *         in as the catalog's first user, or cancels, on the web page the app's WebView shows (the web login);
 *         QRLINK: another TV shows a device code and this device's camera opens the link of its QR code;
 *         TAP:text: a finger taps the text on screen; SWIPE: a finger swipes up the screen
 *   options: -Dmode=phone (the phone launcher entry), -Ddeeplink=URI (fires ACTION_VIEW with it),
 *            -Dsettle=ms (program time allowed after the start; keys get a quarter of it),
 *            -Dbroadcast, -Dheadliner, -Dpush, -Dnotification (the system's part, see systemEvents),
 *            -Dlauncher=false (no launcher intent: the process starts for those events alone)
 *            -Dflags=tv_feature (feature flags overridden on, KEY=false off; see Host.prepare)
 *            -Dsecret (the secret settings unlocked before, see Host.prepare)
 *            -Dkeysettle=ms (program time allowed after each key instead); KEY@ms gives one key its own time,
 *            KEY*n presses it n times in quick succession
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class, HostActivityShadow::class, GoogleApiShadow::class, CastClientShadow::class])
class StartProgram {
    private val mode = System.getProperty("mode", "tv")

    @Test
    @Config(qualifiers = TV)
    fun tv() {
        assumeTrue(mode == "tv")
        run(phone = false)
    }

    @Test
    @Config(qualifiers = PHONE)
    fun phone() {
        assumeTrue(mode == "phone")
        run(phone = true)
    }

    private fun run(phone: Boolean) {
        val host = Host()
        val settle = System.getProperty("settle", "8000").toLong()
        val keys = System.getProperty("keys", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }
        val names = keys.map { it.substringBefore('@').substringBefore('*') }
        names.filter { it.uppercase() !in Host.OTHER_DEVICE + WEB_PAGE + ADD_ACCOUNT + QR_LINK && !it.startsWith("TAP:") && !it.startsWith("APPROVE:") && !it.startsWith("WEBLOGIN:") && !it.startsWith(WEB_FORM) }.forEach { Host.check(it) } // an unknown key name fails here, before the start
        File("target/screens").deleteRecursively()
        // The app's error log (its non-fatal reports), as logcat shows it.
        timber.log.Timber.plant(object : timber.log.Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (priority >= android.util.Log.ERROR) println("  log: ${t?.message ?: message.lineSequence().first()}")
            }
        })
        val keySettle = System.getProperty("keysettle")?.toLong() ?: (settle / 4)
        // -Dlauncher=false: no launcher intent; the process starts for the system's events alone, as
        // Android starts it for a push message or a broadcast.
        if (System.getProperty("launcher") != "false") {
            host.launch(host.launcherIntent(phone, System.getProperty("deeplink")), settle)
            host.show("00-start")
        }
        systemEvents(host, settle)
        keys.forEachIndexed { i, key ->
            // KEY*n: n presses in quick succession (a tenth of a second apart), one screen after the last.
            repeat((key.substringBefore('@').substringAfter('*', "1").toIntOrNull() ?: 1) - 1) { host.key(names[i], 100) }
            host.key(names[i], key.substringAfter('@', "").toLongOrNull() ?: keySettle)
            host.show("%02d-%s".format(i + 1, names[i].replace('/', '_')))
        }
        host.close()
    }

    /**
     * The system's part after the start, in this order: -Dbroadcast=ACTION[:programmeId],... (TV home
     * screen broadcasts, e.g. INITIALIZE_PROGRAMS), -Dheadliner=N (click on the Nth preview programme),
     * -Dpush=key=value,... (a push message delivered by Firebase Cloud Messaging), -Dnotification=open
     * or dismiss (the newest notification tapped or swiped away).
     */
    private fun systemEvents(host: Host, settle: Long) {
        System.getProperty("broadcast")?.split(',')?.filter { it.isNotBlank() }?.forEach { b ->
            val (action, id) = b.trim().split(':', limit = 2).let { it[0] to it.getOrNull(1)?.toLong() }
            host.broadcast(action, id, settle)
            host.showHomeScreen("broadcast-${action.substringAfterLast('.')}")
        }
        System.getProperty("headliner")?.toInt()?.let { n ->
            host.openPreviewProgram(n, settle)
            host.show("headliner-$n")
        }
        System.getProperty("push")?.let { push ->
            host.deliverPush(push.split(',').associate { it.substringBefore('=').trim() to it.substringAfter('=') }, settle)
            showNotifications("push")
        }
        System.getProperty("notification")?.let { gesture ->
            host.notification(gesture, settle)
            host.show("notification-$gesture")
        }
    }

    @After
    fun stopBackend() = Host.stopBackend()
}
