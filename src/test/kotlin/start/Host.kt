package start

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ContentProvider
import android.app.UiModeManager
import android.content.ComponentName
import android.content.Intent
import android.preference.PreferenceManager
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.hardware.input.InputManager
import android.view.InputDevice
import android.view.KeyCharacterMap
import android.speech.RecognitionService
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.KeyEvent
import android.view.Choreographer
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedTextRequest
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.android.providers.tv.TvProvider
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.nio.ByteBuffer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.launch
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.InputDeviceBuilder
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowInputEvent
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.MediaCodecInfoBuilder
import android.media.MediaCodecInfo
import android.media.MediaFormat
import org.robolectric.shadows.ShadowViewRootImpl
import org.robolectric.shadow.api.Shadow
import org.robolectric.Shadows.shadowOf
import preferences.PreferencesProvider

/** Display qualifiers of the two kinds of device the program runs on. */
const val TV = "w960dp-h540dp-land-television-xhdpi"
const val PHONE = "w411dp-h891dp-port-xxhdpi"

/**
 * Plays the Android host's part for the program under Robolectric, and no more: starts the activity
 * an intent resolves to, follows the activities the program starts and finishes, delivers keys to
 * the focused window, lets time pass, and reads and draws the screen.
 */
class Host(private val app: Application = RuntimeEnvironment.getApplication()) {
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val forResult = HashMap<Intent, ActivityController<out Activity>>()
    private val main = shadowOf(Looper.getMainLooper())

    /**
     * The display's frames: at each vsync Compose measures and places what changed in each window, as
     * it does when the device draws the frame (here the windows are drawn only for a screenshot): in the
     * frame's traversal, after its recomposition, so that effects launched there find it placed.
     */
    private val frame = object : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            Choreographer.getInstance().postCallback(Choreographer.CALLBACK_TRAVERSAL, { roots().forEach(::layOut) }, null)
            Choreographer.getInstance().postFrameCallback(this)
        }

        private fun layOut(view: View) {
            if (view is ViewRootForTest && view.hasPendingMeasureOrLayout) view.measureAndLayoutForTest()
            if (view is ViewGroup) for (i in 0 until view.childCount) layOut(view.getChildAt(i))
        }
    }

    init {
        open = this
        // The device's media player plays any sound the program gives it (the profile choice's sound).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        Choreographer.getInstance().postFrameCallback(frame)
    }

    /** The process restarts the program asked for (ProcessPhoenix's intents), which this host does not follow. */
    val restarts = ArrayList<Intent>()

    /** The activity on top, or null once the program has finished. */
    val activity: Activity? get() = stack.lastOrNull()?.get()

    /** The intent the launcher fires: the manifest's TV or phone launcher entry, or a deep link. */
    fun launcherIntent(phone: Boolean, deeplink: String?): Intent =
        if (deeplink != null) Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).addCategory(Intent.CATEGORY_BROWSABLE)
        else Intent(Intent.ACTION_MAIN)
            .addCategory(if (phone) Intent.CATEGORY_LAUNCHER else Intent.CATEGORY_LEANBACK_LAUNCHER)
            .setPackage(app.packageName)

    /** Fires [intent] as the launcher does and lets the program settle for [ms] of its time. */
    fun launch(intent: Intent, ms: Long = 8000) {
        start(Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        settle(ms)
    }

    /**
     * Presses and releases the key named [name] (a KeyEvent.KEYCODE_ name without prefix) on the focused window;
     * TEXT:abc types abc (TEXT: alone empties the field), LONG:name holds the key down, VOICE:phrase says the phrase,
     * LINK:uri opens the link as another app does; SWIPE swipes up the screen;
     * the names in [OTHER_DEVICE] are done by the user on another device instead ([otherDevice]).
     */
    fun key(name: String, ms: Long = 2000) {
        if (name.trim().uppercase() in OTHER_DEVICE) return otherDevice(name.trim().uppercase(), ms)
        // APPROVE:user-id approves as that user of the catalog.
        if (name.trim().startsWith("APPROVE:")) return otherDevice("APPROVE", ms, name.trim().removePrefix("APPROVE:"))
        if (name.trim().uppercase() in WEB_PAGE) return webPage(name.trim().uppercase()).also { settle(ms) }
        // WEBLOGIN:user-id logs in on the web page as that user of the catalog.
        if (name.trim().startsWith("WEBLOGIN:")) return webPage("WEBLOGIN", user = name.trim().removePrefix("WEBLOGIN:")).also { settle(ms) }
        if (name.trim().startsWith(WEB_FORM)) return webPage(WEB_FORM, name.trim().removePrefix(WEB_FORM).split(';')).also { settle(ms) }
        if (name.trim().uppercase() == ADD_ACCOUNT) return addAccount().also { settle(ms) }
        if (name.trim().uppercase() == QR_LINK) return qrLink().also { settle(ms) }
        if (name.trim().startsWith("TAP:")) return tap(name.trim().removePrefix("TAP:")).also { settle(ms) }
        if (name.trim().uppercase() == SWIPE) return swipe().also { settle(ms) }
        // SWIPE:text swipes a row leftwards over the tile that shows that text.
        if (name.trim().startsWith("$SWIPE:")) return swipeLeft(name.trim().removePrefix("$SWIPE:")).also { settle(ms) }
        if (name.trim().startsWith(RENAME)) return rename(name.trim().removePrefix(RENAME)).also { settle(ms) }
        if (name.trim().startsWith(LINK)) return launch(launcherIntent(false, name.trim().removePrefix(LINK)), ms)
        // LAUNCH: the user starts the program again from the launcher (its TV entry on a TV).
        if (name.trim().uppercase() == LAUNCH) return launch(launcherIntent(app.resources.configuration.uiMode and 15 != 4, null), ms)
        when {
            name.startsWith(TEXT) -> return type(name.removePrefix(TEXT), ms)
            name.startsWith(LONG) -> return longPress(name.removePrefix(LONG), ms)
            name.startsWith(VOICE) -> return speak(name.removePrefix(VOICE), ms)
        }
        val code = keyCode(name)
        val now = SystemClock.uptimeMillis()
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            val event = KeyEvent(now, now, action, code, 0, 0, keyDevice, 0,
                KeyEvent.FLAG_FROM_SYSTEM, InputDevice.SOURCE_KEYBOARD or InputDevice.SOURCE_DPAD)
            Shadow.extract<ShadowInputEvent>(event).setDevice(InputDevice.getDevice(keyDevice))
            // Through the window's input stages, as the host delivers keys: unhandled arrows move the focus.
            focusedRoot()?.viewRootImpl?.dispatchInputEvent(event)
            main.idle()
        }
        settle(ms)
    }

    /**
     * Types [text] into the focused field through the input connection it gives the keyboard, as the
     * keyboard does; with no text, deletes what the field holds.
     */
    fun type(text: String, ms: Long = 2000) {
        val root = focusedRoot() ?: error("no window has focus")
        val field = root.findFocus() ?: error("nothing has focus")
        val connection = field.onCreateInputConnection(EditorInfo()) ?: error("${field.javaClass.name} takes no text")
        if (text.isEmpty()) {
            val held = connection.getExtractedText(ExtractedTextRequest(), 0)?.text?.length ?: 0
            connection.setSelection(held, held)
            connection.deleteSurroundingText(held, 0)
        } else {
            connection.commitText(text, 1)
        }
        main.idle()
        settle(ms)
    }

    /** Holds the key named [name] down past the long-press timeout, then releases it. */
    fun longPress(name: String, ms: Long = 2000) {
        val code = keyCode(name)
        val now = SystemClock.uptimeMillis()
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            val event = KeyEvent(now, SystemClock.uptimeMillis(), action, code, 0, 0, keyDevice, 0,
                KeyEvent.FLAG_FROM_SYSTEM, InputDevice.SOURCE_KEYBOARD or InputDevice.SOURCE_DPAD)
            Shadow.extract<ShadowInputEvent>(event).setDevice(InputDevice.getDevice(keyDevice))
            focusedRoot()?.viewRootImpl?.dispatchInputEvent(event)
            if (action == KeyEvent.ACTION_UP) continue
            // Held in the program's time and in real time: Compose's key long press waits with a coroutine delay,
            // which runs on the real clock (the main dispatcher has no delay of its own).
            val held = ViewConfiguration.getLongPressTimeout() + 100L
            val until = System.currentTimeMillis() + held
            main.idleFor(Duration.ofMillis(held))
            while (System.currentTimeMillis() < until) { Thread.sleep(REAL_MS); main.idle() }
        }
        settle(ms)
    }

    /**
     * The system's speech recognition hears [phrase]: the recognizer the program started listening
     * with answers its recognition intent with the phrase as the best result.
     */
    fun speak(phrase: String, ms: Long = 2000) {
        val recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer() ?: error("the program made no speech recognizer")
        val listening = shadowOf(recognizer).lastRecognizerIntent ?: error("the program is not listening")
        check(listening.action == RecognizerIntent.ACTION_RECOGNIZE_SPEECH) { "not a recognition intent: $listening" }
        shadowOf(recognizer).triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(phrase))
        })
        main.idle()
        settle(ms)
    }

    /**
     * Plays the user on another device at the sign-in stand-in's activation page: APPROVE approves the
     * user code shown on screen (as the catalog's first user, or as [user]), REFUSE refuses it. Then lets [ms] pass.
     */
    fun otherDevice(action: String, ms: Long = 2000, user: String? = null) {
        val code = texts().firstNotNullOfOrNull { backend.USER_CODE.find(it)?.value } ?: error("no user code on screen")
        val connection = URL("http://localhost:8000/activate").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(("user_code=$code&action=${action.lowercase()}" + (user?.let { "&user=$it" } ?: "")).toByteArray()) }
        println("  (other device: $action $code -> HTTP ${connection.responseCode})")
        connection.disconnect()
        settle(ms)
    }

    /** Lets [ms] of the program's time pass in steps, with real time for its network threads. */
    fun settle(ms: Long) {
        var left = ms
        while (left > 0) {
            main.idleFor(Duration.ofMillis(STEP_MS))
            Thread.sleep(REAL_MS)
            left -= STEP_MS
            follow()
        }
    }

    /** On a TV, from the program's start: up into the tab menu, along it to Profiler, and its login button; returns the sign-in code shown. */
    fun showDeviceCode(): String {
        // Focus enters the page at its first section once it has loaded.
        launch(launcherIntent(phone = false, deeplink = null))
        waitFor { it.any { text -> text.startsWith("> ") } }
        key("UP")
        waitFor { "> [${activity!!.getString(no.renrolor.tv.R.string.tab_menu_frontpage)}]" in it }
        // Along the tabs faster than a tab opens (300 ms), so only Profiler opens.
        repeat(3) { key("RIGHT", 100) }
        key("RIGHT", 1000)
        // The tab's screen takes a click once its fragment has come to the front (resumed).
        val tv = { activity as no.renrolor.tv.androidtv.AndroidTvMainActivity }
        waitFor { "> ${tv().getString(no.renrolor.tv.R.string.login_promotion_button)}" in it && tv().getCurrentFragment()?.isResumed == true }
        key("CENTER")
        waitFor { it.any(backend.USER_CODE::containsMatchIn) }
        return texts().firstNotNullOf { backend.USER_CODE.find(it)?.value }
    }

    /** On a TV's front page, from its first focus: up into the tab menu and along it to Direkte, which opens. */
    fun openDirekte() {
        waitFor { shown -> shown.any { it.startsWith("> ") } }
        val front = "> [${activity!!.getString(no.renrolor.tv.R.string.tab_menu_frontpage)}]"
        repeat(3) { if (front !in texts()) key("UP", ms = 1500) }
        // Past Kategorier faster than a tab opens (300 ms), so only Direkte opens.
        key("RIGHT", ms = 100)
        key("RIGHT", ms = 3000)
    }

    /**
     * On a TV's front page: focus enters at the featured card once it has loaded; then down past the live row to the
     * ranked "Latest" row (its tiles loaded), left to its first tile, the episode "Rain Day" from 1:30, and opens it.
     */
    fun openRainDay() {
        waitFor { it.any { text -> text.startsWith("> [The Lighthouse Keepers.") } }
        key("DOWN")
        key("DOWN")
        waitFor { "[1 Pebble and Moss]" in it }
        // Down until a ranked tile has the focus (the my-content row below takes it too).
        repeat(2) { if (texts().none { it.matches(Regex("> \\[\\d .*")) }) key("DOWN") }
        repeat(2) { key("LEFT") }
        waitFor { "> [1 Pebble and Moss]" in it }
        key("CENTER")
    }

    /** Removes the signed-in account, so that the next test starts signed out (the stores outlive a program). */
    fun signOut() {
        val store = org.koin.core.context.GlobalContext.get().get<app.profile.data.ProfileStore>()
        val job = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
            org.koin.core.context.GlobalContext.get().get<no.renrolor.innlogging.library.LoginService>()
                .removeAccount(no.renrolor.innlogging.library.logging.LogoutReason.USER_LOGGED_OUT)
        }
        waitFor { job.isCompleted && store.session !is app.profile.data.SessionState.LoggedIn }
    }

    /** Lets the program run, drawing its frames, until what it shows passes [shown], for at most [ms]. */
    fun waitFor(ms: Long = 20000, shown: (List<String>) -> Boolean) {
        var left = ms
        while (!shown(texts()) && left > 0) {
            settle(500)
            draw()
            left -= 500
        }
        org.junit.Assert.assertTrue("not shown: ${texts()}", shown(texts()))
    }

    /** The texts on screen, one line per text or content description; the focused one marked "> ". */
    fun texts(): List<String> {
        val out = ArrayList<String>()
        for (root in roots()) viewTexts(root, out)
        return out
    }

    /** Prints the texts on screen and writes the screen to target/screens/[name].png. */
    fun show(name: String) {
        val file = screenshot(File("target/screens/$name.png"))
        println("=== $name (${activity?.javaClass?.name ?: "program finished"}) -> $file")
        texts().forEach { println("  $it") }
    }

    /** Draws every window on screen into a PNG at [file]. */
    fun screenshot(file: File): File {
        val bitmap = draw()
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Draws every window on screen, as the display does for a frame. */
    fun draw(): Bitmap {
        val metrics = app.resources.displayMetrics
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.BLACK)
        for (root in roots()) {
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        return bitmap
    }

    /** Finishes what is still running, top first; the process's lifecycle then stops, as it does a moment after the last activity. */
    fun close() {
        while (stack.isNotEmpty()) end(stack.removeAt(stack.size - 1))
        // Time passes, so the process's lifecycle moves to the background (ProcessLifecycleOwner
        // waits 700 ms after the last activity stops), as it is when a program starts again.
        main.idleFor(Duration.ofSeconds(1))
    }

    private fun start(intent: Intent) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo ?: error("no activity for $intent")
        intent.component = ComponentName(info.packageName, info.name)
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) close()
        val below = stack.lastOrNull()
        if (below != null && stage(below) == Stage.RESUMED) below.pause()
        val cls = Class.forName(info.name).asSubclass(Activity::class.java)
        val started = Robolectric.buildActivity(cls, intent).setup()
        main.idleFor(Duration.ofMillis(STEP_MS)) // the next frame attaches the window
        stack.add(started.windowFocusChanged(true))
        if (below != null && stage(below) == Stage.PAUSED) below.stop()
    }

    /** Starts what the program asked to start and ends what it finished; the activity below comes back. */
    private fun follow() {
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            // ProcessPhoenix's activity ends the app's process and starts its restart intents in a new one: a new
            // process is past this host, which reports the restart (and the environment setting the new process reads).
            if (next.component?.className == "com.jakewharton.processphoenix.PhoenixActivity") {
                restarts.add(next)
                val env = PreferenceManager.getDefaultSharedPreferences(app).getString(app.getString(2131886344), null)
                println("  (system: the program restarts its process, environment setting $env: not followed by this host)")
                continue
            }
            // An activity started for a result: the one that asked waits for it.
            stack.lastOrNull()?.let { caller ->
                generateSequence { shadowOf(caller.get()).nextStartedActivityForResult }
                    .filter { it.requestCode >= 0 }.forEach { forResult[it.intent] = caller }
            }
            start(next)
        }
        val top = stack.lastOrNull()
        stack.filter { it.get().isFinishing }.forEach { stack.remove(it); end(it); giveResult(it.get()) }
        val now = stack.lastOrNull()
        if (now != null && now !== top) now.restart().resume().topActivityResumed(true).windowFocusChanged(true)
    }

    /** A finished activity's result goes back to the activity that started it for one, as the system hands it back. */
    private fun giveResult(finished: Activity) {
        val request = forResult.keys.firstOrNull { it.filterEquals(finished.intent) } ?: return
        val caller = forResult.remove(request)!!
        if (caller in stack) shadowOf(caller.get()).receiveResult(request, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
    }

    private fun end(c: ActivityController<out Activity>) {
        if (stage(c) == Stage.RESUMED) c.pause()
        if (stage(c) == Stage.PAUSED) c.stop()
        if (stage(c) != Stage.DESTROYED) c.destroy()
    }

    private fun stage(c: ActivityController<out Activity>): Stage =
        ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(c.get())

    private fun roots(): List<View> = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }

    /** The newest focusable window takes the key focus (a dialog over its activity), as the window manager gives it. */
    private fun focusedRoot(): View? {
        val top = roots().lastOrNull { (it.layoutParams as? WindowManager.LayoutParams)?.let { p -> p.flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0 } ?: true }
        if (top != null && !top.hasWindowFocus() && top.viewRootImpl != null) {
            roots().filter { it !== top && it.hasWindowFocus() }.forEach { Shadow.extract<ShadowViewRootImpl>(it.viewRootImpl).callWindowFocusChanged(false) }
            Shadow.extract<ShadowViewRootImpl>(top.viewRootImpl).callWindowFocusChanged(true)
            main.idle()
        }
        return top ?: activity?.window?.decorView
    }

    private fun viewTexts(v: View, out: MutableList<String>) {
        if (!v.isShown || !v.getGlobalVisibleRect(Rect())) return
        val mark = if (v.isFocused) "> " else ""
        if (v is ViewRootForTest) {
            composeTexts(v.semanticsOwner.rootSemanticsNode, v, out)
            subtitleTexts(v as View, out)
            // A Compose view that Compose hosts (a fragment's, through AndroidFragment) shows its texts too.
            nestedComposes(v).forEach { viewTexts(it, out) }
            return
        }
        if (v is TextView && !v.text.isNullOrBlank()) out.add(mark + v.text)
        if (!v.contentDescription.isNullOrBlank()) out.add("$mark[${v.contentDescription}]")
        if (v is ViewGroup) for (i in 0 until v.childCount) viewTexts(v.getChildAt(i), out)
    }

    private fun nestedComposes(v: View): List<View> = if (v !is ViewGroup) emptyList() else
        (0 until v.childCount).map { v.getChildAt(it) }.flatMap { if (it is ViewRootForTest) listOf(it) else nestedComposes(it) }

    /** The cues that a media3 subtitle view among the views Compose hosts draws on its canvas. */
    private fun subtitleTexts(v: View, out: MutableList<String>) {
        if (v is androidx.media3.ui.SubtitleView && v.isShown) {
            val cues = androidx.media3.ui.SubtitleView::class.java.getDeclaredField("cues").apply { isAccessible = true }.get(v)
            (cues as List<*>).mapNotNullTo(out) { (it as androidx.media3.common.text.Cue).text?.toString()?.trim() }
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) subtitleTexts(v.getChildAt(i), out)
    }

    private fun composeTexts(node: SemanticsNode, root: View, out: MutableList<String>) {
        val box = node.boundsInWindow
        val window = root.rootView
        if (box.right <= 0 || box.bottom <= 0 || box.left >= window.width || box.top >= window.height) return
        val c = node.config
        val mark = if (c.getOrNull(SemanticsProperties.Focused) == true) "> " else ""
        c.getOrNull(SemanticsProperties.Text)?.joinToString(" ")?.takeIf { it.isNotBlank() }?.let { out.add(mark + it) }
        c.getOrNull(SemanticsProperties.EditableText)?.text?.takeIf { it.isNotBlank() }?.let { out.add("$mark$it") }
        c.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.takeIf { it.isNotBlank() }
            ?.let { out.add("$mark[$it]") }
        node.children.forEach { composeTexts(it, root, out) }
    }

    companion object {
        /** What the user does on another device, in place of a key: approve or refuse the sign-in code on screen. */
        val OTHER_DEVICE = setOf("APPROVE", "REFUSE")

        const val STEP_MS = 100L
        private const val AVC_DECODER = "host.avc.decoder"
        private const val PICTURE_BYTES = 1920 * 1080 * 3 / 2
        const val REAL_MS = 40L

        private var server: HttpServer? = null

        /**
         * Runs before the Application's own onCreate: the device facts the host reports (a TV or a
         * phone), the app's environment setting, and the backend stand-in on port 8000.
         */
        fun prepare(app: Application) {
            // Frames come at the display's vsync as time passes, not at once whenever one is asked for:
            // an endless animation (the loading spinner) would otherwise never let the main looper idle.
            ShadowChoreographer.setPaused(true)
            // A new process: no Koin left from an earlier program started in this JVM, nor its FirebaseApp (whose
            // context would be the earlier program's).
            stopKoin()
            com.google.firebase.FirebaseApp.clearInstancesForTest()
            // Nor the cast framework's shared CastContext, nor the media router that it made.
            com.google.android.gms.cast.framework.CastContext::class.java.getDeclaredField("zzd").apply { isAccessible = true }.set(null, null)
            androidx.mediarouter.media.MediaRouter::class.java.getDeclaredField("sGlobal").apply { isAccessible = true }.set(null, null)
            // Android's own last handler logs a thread's crash as the process ends; here the crash report's
            // handler hands on to this one instead of ending the JVM (its System.exit when it has none).
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("FATAL EXCEPTION: ${thread.name}"); e.printStackTrace() }
            val tv = app.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_TELEVISION
            if (tv) {
                shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
                shadowOf(app.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
                // A TV's system TV provider (channels and preview programmes of the home screen).
                Robolectric.buildContentProvider(TvProvider::class.java).create(TvProvider.AUTHORITY)
                // A TV has no touch screen: its windows start out of touch mode, so focus shows from the start.
                InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
                // Its keys come from the remote, a D-pad input device (a text field lets its arrows move the focus).
                shadowOf(app.getSystemService(InputManager::class.java)).addInputDevice(InputDeviceBuilder.newBuilder().setId(REMOTE)
                    .setName("remote").setSources(InputDevice.SOURCE_DPAD or InputDevice.SOURCE_KEYBOARD)
                    .setKeyboardType(InputDevice.KEYBOARD_TYPE_NON_ALPHABETIC).setKeyCharacterMap(KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD)).build())
            }
            // The device has an H.264 decoder in its codec list (Robolectric's MediaCodec runs it), so the
            // player enables the stream's video track. Under Robolectric the player's view gives it no
            // surface (the codec works detached), so its pictures are drawn nowhere: each access unit gives
            // one picture's buffer of the configured size.
            val avc = MediaFormat().apply { setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC); setInteger("feature-detached-surface", 1) }
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(AVC_DECODER).setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc)
                    .setProfileLevels(arrayOf(MediaCodecInfo.CodecProfileLevel().apply {
                        profile = MediaCodecInfo.CodecProfileLevel.AVCProfileConstrainedBaseline; level = MediaCodecInfo.CodecProfileLevel.AVCLevel31 }))
                    .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)).build()).build())
            ShadowMediaCodec.addDecoder(AVC_DECODER, ShadowMediaCodec.CodecConfig(PICTURE_BYTES, PICTURE_BYTES, object : ShadowMediaCodec.CodecConfig.Codec {
                private var picture = 0
                override fun onConfigured(format: MediaFormat, surface: android.view.Surface?, crypto: android.media.MediaCrypto?, flags: Int) {
                    picture = format.getInteger(MediaFormat.KEY_WIDTH) * format.getInteger(MediaFormat.KEY_HEIGHT) * 3 / 2
                }
                override fun process(input: ByteBuffer, output: ByteBuffer) {
                    input.position(input.limit())
                    output.put(ByteArray(minOf(picture, output.remaining())))
                }
            }))
            keyDevice = if (tv) REMOTE else KeyCharacterMap.VIRTUAL_KEYBOARD
            // The app runs in its main process, which Android names after the package (WorkManager runs work only there).
            if (app.applicationInfo.processName == null) app.applicationInfo.processName = app.packageName
            ShadowApplication.setProcessName(app.applicationInfo.processName)
            // The device is online (Ethernet on a TV, Wi-Fi on a phone), as WorkManager's network constraint reads it.
            val transport = if (tv) NetworkCapabilities.TRANSPORT_ETHERNET else NetworkCapabilities.TRANSPORT_WIFI
            val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
            connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                if (tv) ConnectivityManager.TYPE_ETHERNET else ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
            connectivity.setNetworkCapabilities(app.getSystemService(ConnectivityManager::class.java).activeNetwork,
                ShadowNetworkCapabilities.newInstance().also { caps ->
                    shadowOf(caps).addTransportType(transport)
                    listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                        NetworkCapabilities.NET_CAPABILITY_NOT_METERED).forEach { shadowOf(caps).addCapability(it) }
                })
            // The environment setting is the debug menu's list preference (string resource 2131886344).
            PreferencesProvider.getPreferences(app).edit()
                .putString(app.getString(2131886344), System.getProperty("env", "localTest")).commit()
            // With -Dspeech, a device with a speech recognition service (SpeechRecognizer.isRecognitionAvailable
            // looks for one), for VOICE: keys; without it none, as the other tests' screens expect.
            if (System.getProperty("speech") != null) {
                val recognition = ComponentName("org.robolectric", "FakeSpeechRecognizerService")
                shadowOf(app.packageManager).addServiceIfNotPresent(recognition)
                shadowOf(app.packageManager).addIntentFilterForService(recognition, IntentFilter(RecognitionService.SERVICE_INTERFACE))
            }
            // Feature flags to override (-Dflags=tv_feature,key=false), stored as the feature flag screen
            // stores an override: the value under config_KEY and the switch under config_override_KEY.
            val flags = PreferencesProvider.getPreferences(app).edit()
            for (flag in System.getProperty("flags", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
                val key = flag.substringBefore('=')
                flags.putBoolean("config_$key", flag.substringAfter('=', "true").toBoolean()).putBoolean("config_override_$key", true)
            }
            // With -Dsecret, a device whose secret settings were unlocked before (with a password that the
            // remote config delivered then), stored as the unlock stores it.
            if (System.getProperty("secret") != null) flags.putBoolean("SHOW_SECRET_SETTINGS_KEY", true)
            flags.commit()
            // With -Dremoteconfig=FILE (a JSON object of keys and values), a device that activated that remote
            // config at an earlier fetch, kept where Firebase keeps it (the remote-config stand-in reads it there).
            System.getProperty("remoteconfig")?.let { path ->
                File(app.filesDir, "frc_${app.getString(no.renrolor.tv.R.string.google_app_id)}_firebase_activate.json")
                    .writeText(org.json.JSONObject().put("configs_key", org.json.JSONObject(File(path).readText())).toString())
            }
            stopBackend()
            server = backend.start(8000)
            // Android creates the manifest's content providers (androidx.startup, Firebase, ...) when
            // the process starts, before the Application's onCreate; Robolectric only when one is
            // first queried. Its internal (not exported) services are bound to the service itself.
            @Suppress("DEPRECATION")
            val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_SERVICES)
            info.services?.filter { !it.exported }
                ?.forEach { s ->
                    val component = ComponentName(app.packageName, s.name)
                    val binder = runCatching {
                        Robolectric.buildService(Class.forName(s.name).asSubclass(Service::class.java), Intent().setComponent(component)).create().get().onBind(Intent().setComponent(component))
                    }.getOrNull()
                    if (binder != null) shadowOf(app).setComponentNameAndServiceForBindService(component, binder)
                }
            info.providers?.forEach {
                Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
            }
        }

        /** The program still running when a test ends (one that failed midway) is closed as well. */
        private var open: Host? = null

        fun stopBackend() {
            open?.close()
            open = null
            server?.stop(0)
            server = null
        }

        /** The input device that the keys come from: a TV's remote ([REMOTE]), else the virtual keyboard. */
        private var keyDevice = KeyCharacterMap.VIRTUAL_KEYBOARD
        private const val REMOTE = 1

        const val TEXT = "TEXT:"
        const val LONG = "LONG:"
        const val VOICE = "VOICE:"
        /** LINK:uri: another app (a browser, a share) opens the link, a second launch with ACTION_VIEW. */
        const val LINK = "LINK:"
        /** LAUNCH: the launcher's intent fired again while the program runs (the user starts it again). */
        const val LAUNCH = "LAUNCH"
        /** SWIPE: a finger swipes up the screen ([swipe]). */
        const val SWIPE = "SWIPE"

        /** Fails on a key that [key] cannot press (the text of TEXT: and VOICE: is anything). */
        fun check(name: String) {
            if (!name.startsWith(TEXT) && !name.startsWith(VOICE) && !name.startsWith(RENAME) && !name.startsWith(LINK) && name != LAUNCH && name != SWIPE && !name.startsWith("$SWIPE:")) keyCode(name.removePrefix(LONG))
        }

        /** KeyEvent.KEYCODE_[name]; DOWN, UP, LEFT, RIGHT, CENTER stand for the DPAD_ keys. */
        fun keyCode(name: String): Int {
            val n = name.trim().uppercase().removePrefix("KEYCODE_")
            val full = if (n in setOf("UP", "DOWN", "LEFT", "RIGHT", "CENTER")) "DPAD_$n" else n
            return KeyEvent::class.java.getField("KEYCODE_$full").getInt(null)
        }
    }
}

/** The Application's shadow, extended so that [Host.prepare] runs at the start of the Application's onCreate. */
@Implements(Application::class)
class HostApplicationShadow : ShadowApplication() {
    @RealObject
    private lateinit var app: Application

    @Implementation
    protected fun onCreate() {
        Host.prepare(app)
    }
}

/**
 * The Activity's shadow, extended so that an activity is relaunched as Android relaunches it: once for the
 * requests it makes before it goes (AppCompat's night mode asks in onCreate and again in onStart), not at
 * all once it is finishing (the splash that handed on), and as a new instance of its intent that the host
 * starts in its place (Robolectric would recreate it for each request, one inside the other, and focus a
 * window that no frame has attached yet).
 */
@Implements(Activity::class)
class HostActivityShadow : org.robolectric.shadows.ShadowActivity() {
    @RealObject
    private lateinit var activity: Activity
    private var relaunching = false

    @Implementation
    override fun recreate() {
        if (relaunching || activity.isFinishing) return
        relaunching = true
        android.os.Handler(Looper.getMainLooper()).post {
            activity.startActivity(Intent(activity.intent))
            activity.finish()
        }
    }
}
