package start

import android.Manifest
import android.accounts.AccountManager
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManagerGlobal
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import no.renrolor.innlogging.library.AccountHandler
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.xmlpull.v1.XmlPullParser

/** The user's actions on a web page of the app's WebView, in place of a key: log in as the catalog's first user, or cancel. */
val WEB_PAGE = setOf("WEBLOGIN", "WEBCANCEL")

/** In place of a key, `WEBFORM:a;b`: the user types a and b into the text fields of the WebView's page and submits it as the catalog's first user. */
const val WEB_FORM = "WEBFORM:"

/** What the system does for the user, in place of a key: Settings' "Add account" for the app's account type. */
const val ADD_ACCOUNT = "ADDACCOUNT"

/** In place of a key: another TV shows a device code, and this device's camera opens the link of its QR code. */
const val QR_LINK = "QRLINK"

/** The activation of the other TV of [QR_LINK] (the stand-in's answer), for polling it as that TV does. */
var otherTv: kotlinx.serialization.json.JsonObject? = null

/**
 * Another TV asks the sign-in stand-in for a device code (as the app's device-code login does), and the
 * link its QR code holds is opened as a phone's camera opens it: a VIEW intent that the manifest routes.
 */
fun Host.qrLink() {
    val challenge = "another-tv-challenge"
    val url = URL("http://localhost:8000/api/deviceactivation/initiate?client_id=another.tv&code_challenge=$challenge&device_identifier=another-tv&device_name=Another%20TV")
    val answer = kotlinx.serialization.json.Json.parseToJsonElement(request(url, "POST", "").third).jsonObject
    otherTv = answer
    val link = answer["verificationUrlComplete"]!!.jsonPrimitive.content
    println("  (another TV shows ${answer["userCode"]!!.jsonPrimitive.content}; the camera opens $link)")
    RuntimeEnvironment.getApplication().startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
    )
}

/** The other TV of [QR_LINK] polls its code, as the app's device-code screen does: the status it gets. */
fun otherTvStatus(): String {
    val data = otherTv!!["postData"]!!.toString()
    val connection = URL(otherTv!!["pollUrl"]!!.jsonPrimitive.content).openConnection() as HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.setRequestProperty("Content-Type", "application/json")
    connection.outputStream.use { it.write(data.toByteArray()) }
    val body = (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).use { it.readBytes().decodeToString() }
    return kotlinx.serialization.json.Json.parseToJsonElement(body).jsonObject.let { it["status"] ?: it["error"] }!!.jsonPrimitive.content
}

/**
 * Plays the browser engine of the newest WebView on screen (Robolectric's WebView loads nothing): it
 * fetches the page the app loaded, submits the page's form with the first user's button (WEBLOGIN; [user]'s, WEBLOGIN:user) or
 * its cancel button (WEBCANCEL), and hands the redirect it gets to the app's WebViewClient, as a WebView
 * does before it follows a link; an http(s) redirect that the client leaves to the WebView is loaded.
 */
fun Host.webPage(action: String, typed: List<String> = emptyList(), user: String? = null) {
    val web = activity?.window?.decorView?.let(::findWebView) ?: error("no WebView on screen")
    val url = shadowOf(web).lastLoadedUrl ?: error("the WebView loaded nothing")
    val page = request(URL(url), "GET", null)
    println("  (web page $url -> HTTP ${page.first}: ${page.third.replace(Regex("<[^>]+>"), " ").replace(Regex("\\s+"), " ").trim()})")
    val inputs = Regex("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\">").findAll(page.third)
        .map { it.groupValues[1] to unescape(it.groupValues[2]) }.toList()
    val buttons = Regex("<button name=\"([^\"]*)\" value=\"([^\"]*)\">").findAll(page.third).map { it.groupValues[1] to it.groupValues[2] }.toList()
    val fields = Regex("<input type=\"text\" name=\"([^\"]*)\"").findAll(page.third).map { it.groupValues[1] }.toList().zip(typed)
    val button = if (action == "WEBCANCEL") buttons.first { it.second == "cancel" } else buttons.first { it.first == "user" && (user == null || it.second == user) }
    val form = (inputs + fields + button).joinToString("&") { (k, v) -> URLEncoder.encode(k, "UTF-8") + "=" + URLEncoder.encode(v, "UTF-8") }
    val target = Regex("<form method=\"post\" action=\"([^\"]*)\">").find(page.third)!!.groupValues[1]
    val answer = request(URL(URL(url), target), "POST", form)
    val location = answer.second ?: return run {
        // No redirect: the page's answer (a refusal) is what the WebView shows.
        println("  (web page: ${fields.joinToString { "${it.first}=${it.second}" }} -> HTTP ${answer.first}: ${answer.third.replace(Regex("<[^>]+>"), " ").replace(Regex("\\s+"), " ").trim()})")
        web.loadDataWithBaseURL(url, answer.third, "text/html", "UTF-8", null)
    }
    println("  (web page: ${button.first}=${button.second} -> HTTP ${answer.first}, Location $location)")
    val request = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(location)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
    val client = shadowOf(web).webViewClient
    if (!client.shouldOverrideUrlLoading(web, request)) web.loadUrl(location)
}

/**
 * Settings' "Add account" as the system runs it: the account manager binds the app's authenticator
 * service for the account type (the one whose meta-data names it) and calls addAccount on it (the
 * system holds ACCOUNT_MANAGER); an intent in the answer is started as the account manager starts it.
 */
fun Host.addAccount() {
    val app = RuntimeEnvironment.getApplication()
    val service = authenticatorFor(AccountHandler.ACCOUNT_TYPE)
    val intent = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setClassName(app, service.name)
    val binder = Robolectric.buildService(Class.forName(service.name).asSubclass(Service::class.java), intent).create().get().onBind(intent)
    shadowOf(app).grantPermissions(Manifest.permission.ACCOUNT_MANAGER)
    val authenticator = Class.forName("android.accounts.IAccountAuthenticator\$Stub")
        .getMethod("asInterface", IBinder::class.java).invoke(null, binder)
    val responseType = Class.forName("android.accounts.IAccountAuthenticatorResponse")
    val response = Proxy.newProxyInstance(responseType.classLoader, arrayOf(responseType)) { _, method, args ->
        if (method.name == "onResult") {
            @Suppress("DEPRECATION")
            (args[0] as Bundle).getParcelable<Intent>(AccountManager.KEY_INTENT)?.let { app.startActivity(Intent(it).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
        }
        if (method.name == "onError") println("  (add account: error ${args[0]} ${args[1]})")
        null
    }
    authenticator.javaClass.getMethod("addAccount", responseType, String::class.java, String::class.java, Array<String>::class.java, Bundle::class.java)
        .invoke(authenticator, response, AccountHandler.ACCOUNT_TYPE, null, null, Bundle())
    println("  (system: add account of type ${AccountHandler.ACCOUNT_TYPE})")
}

/** The app's service that the account manager registers for [accountType]: its authenticator meta-data names that type. */
private fun authenticatorFor(accountType: String): ServiceInfo {
    val app = RuntimeEnvironment.getApplication()
    val services = app.packageManager.queryIntentServices(
        Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.packageName), PackageManager.GET_META_DATA,
    )
    return services.map { it.serviceInfo }.firstOrNull { info ->
        val xml = info.loadXmlMetaData(app.packageManager, AccountManager.AUTHENTICATOR_META_DATA_NAME) ?: return@firstOrNull false
        while (xml.next() != XmlPullParser.START_TAG) Unit
        (xml.name == AccountManager.AUTHENTICATOR_ATTRIBUTES_NAME &&
            xml.getAttributeValue("http://schemas.android.com/apk/res/android", "accountType") == accountType).also { xml.close() }
    } ?: error("no authenticator service for the account type $accountType")
}

/**
 * A tap of the user's finger on the text [text] on screen (a phone's screen, or a TV screen shown
 * on a touch screen): a touch down and up at the middle of the Compose element that shows it (or describes it).
 */
fun Host.tap(text: String) {
    val root = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }.reversed()
    for (window in root) {
        // A window may hold several Compose views (an overlay fragment's above the page's): the text in any of them.
        val node = findComposes(window).firstNotNullOfOrNull { findNode(it.semanticsOwner.unmergedRootSemanticsNode, text) } ?: continue
        val box = node.boundsInWindow
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(now, now, action, box.center.x, box.center.y, 0)
            window.dispatchTouchEvent(event)
            event.recycle()
        }
        println("  (tap on \"$text\")")
        return
    }
    // A view (a dialog's list, a view that Compose hosts, such as the cast button) by its text or description.
    for (window in root) {
        val view = findView(window, text) ?: continue
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(now, now, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
            window.dispatchTouchEvent(event)
            event.recycle()
        }
        println("  (tap on \"$text\")")
        return
    }
    error("no \"$text\" on screen")
}

/**
 * A swipe of the user's finger up a phone's screen, over the outermost list on it (the first element that scrolls
 * up and down, a page's column before its rows): from three quarters of the list's height to a quarter.
 */
fun Host.swipe() {
    for (window in WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }.reversed()) {
        val list = findComposes(window).firstNotNullOfOrNull { findScrollable(it.semanticsOwner.rootSemanticsNode) } ?: continue
        val box = list.boundsInWindow
        drag(window, Offset(box.center.x, box.top + box.height * 0.75f), Offset(box.center.x, box.top + box.height * 0.25f))
        println("  (swipe up)")
        return
    }
    error("nothing to swipe on screen")
}

/**
 * A swipe of the user's finger leftwards over the element that shows (or describes) [text], a tile of a row: from its
 * right edge to its left, so that the row scrolls on by the tile's width.
 */
fun Host.swipeLeft(text: String) {
    for (window in WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }.reversed()) {
        val node = findComposes(window).firstNotNullOfOrNull { findNode(it.semanticsOwner.unmergedRootSemanticsNode, text) } ?: continue
        val box = node.boundsInWindow
        drag(window, Offset(box.right - 1, box.center.y), Offset(box.left, box.center.y))
        println("  (swipe left over \"$text\")")
        return
    }
    error("no \"$text\" on screen")
}

/** Where the element that shows, describes or is tagged [text] lies in its window. */
fun Host.boundsOf(text: String): androidx.compose.ui.geometry.Rect =
    WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }.reversed().firstNotNullOfOrNull { window ->
        findComposes(window).firstNotNullOfOrNull { findNode(it.semanticsOwner.unmergedRootSemanticsNode, text) }
    }?.boundsInWindow ?: error("no \"$text\" on screen")

/** A finger's drag on [window] from [from] to [to]: down, ten moves a frame apart, up. */
private fun Host.drag(window: View, from: Offset, to: Offset) {
    val down = SystemClock.uptimeMillis()
    for (step in 0..11) {
        val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 11 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
        val at = from + (to - from) * (minOf(step, 10) / 10f)
        val event = MotionEvent.obtain(down, down + step * 16L, action, at.x, at.y, 0)
        window.dispatchTouchEvent(event)
        event.recycle()
        settle(16)
    }
}

private fun findScrollable(node: SemanticsNode): SemanticsNode? =
    node.takeIf { SemanticsProperties.VerticalScrollAxisRange in it.config }
        ?: node.children.firstNotNullOfOrNull { findScrollable(it) }

private fun findView(v: View, text: String): View? = when {
    !v.isShown -> null
    (v as? android.widget.TextView)?.text?.contains(text) == true || v.contentDescription?.contains(text) == true -> v
    v is ViewGroup -> (v.childCount - 1 downTo 0).firstNotNullOfOrNull { findView(v.getChildAt(it), text) }
    else -> null
}

private fun findComposes(v: View): List<ViewRootForTest> = when {
    !v.isShown -> emptyList()
    // A Compose view that Compose hosts (a fragment's, through AndroidFragment) lies above its host.
    v is ViewRootForTest -> (v as View).let { if (it is ViewGroup) (it.childCount - 1 downTo 0).flatMap { i -> findComposes(it.getChildAt(i)) } else emptyList() } + v
    v is ViewGroup -> (v.childCount - 1 downTo 0).flatMap { findComposes(v.getChildAt(it)) }
    else -> emptyList()
}

private fun findNode(node: SemanticsNode, text: String): SemanticsNode? {
    val shown = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ").orEmpty()
    // An element without text (an image tile) is found by its description, as the texts on screen list it.
    val described = node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ").orEmpty()
    // An element that shows neither (the player's surface) is found by its test tag.
    val tag = node.config.getOrNull(SemanticsProperties.TestTag).orEmpty()
    if (text in shown || text in described || text == tag) return node
    return node.children.firstNotNullOfOrNull { findNode(it, text) }
}

internal fun findWebView(v: View): WebView? = when (v) {
    is WebView -> v
    is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findWebView(v.getChildAt(it)) }
    else -> null
}

/** status, Location, body */
private fun request(url: URL, method: String, form: String?): Triple<Int, String?, String> {
    val connection = url.openConnection() as HttpURLConnection
    connection.instanceFollowRedirects = false
    connection.requestMethod = method
    if (form != null) {
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(form.toByteArray()) }
    }
    val status = connection.responseCode
    val body = (if (status < 400) connection.inputStream else connection.errorStream)?.use { it.readBytes().decodeToString() }.orEmpty()
    return Triple(status, connection.getHeaderField("Location"), body).also { connection.disconnect() }
}

private fun unescape(text: String) = text.replace("&quot;", "\"").replace("&lt;", "<").replace("&amp;", "&")
