package start

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.media.tv.TvContract
import com.google.firebase.messaging.FirebaseMessagingService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/*
 * What the system does beside the launcher and the keys, as the start command's host plays it:
 * the TV home screen's broadcasts and clicks on its preview programmes, Firebase Cloud Messaging's
 * delivery of a push message, and the notification shade's taps and swipes.
 */

/** Sends the system broadcast [action] to the app (android.media.tv.action.X, or X alone), with the preview programme id when given. */
fun Host.broadcast(action: String, programId: Long? = null, ms: Long = 6000) {
    val app = RuntimeEnvironment.getApplication()
    val full = if ('.' in action) action else "android.media.tv.action.$action"
    val intent = Intent(full).setPackage(app.packageName)
    programId?.let { intent.putExtra(TvContract.EXTRA_PREVIEW_PROGRAM_ID, it) }
    // The home screen hides a programme that the viewer removes before it tells the app.
    if (full == TvContract.ACTION_PREVIEW_PROGRAM_BROWSABLE_DISABLED && programId != null)
        app.contentResolver.update(TvContract.buildPreviewProgramUri(programId), ContentValues().apply { put("browsable", 0) }, null, null)
    app.sendBroadcast(intent)
    settle(ms)
}

/** One row of the TV provider as the home screen reads it: its columns by name. */
typealias Row = Map<String, String?>

/** The app's preview channels in the TV provider. */
fun Host.channels(): List<Row> = rows(TvContract.Channels.CONTENT_URI)

/** The preview programmes in the TV provider, in the order they were added. */
fun Host.previewPrograms(): List<Row> = rows(TvContract.PreviewPrograms.CONTENT_URI)

/** Prints the channels and preview programmes the TV home screen would show. */
fun Host.showHomeScreen(name: String) {
    val app = RuntimeEnvironment.getApplication()
    println("=== $name (TV home screen)")
    for (c in channels()) {
        val logo = runCatching {
            app.contentResolver.openInputStream(TvContract.buildChannelLogoUri(c["_id"]!!.toLong()))!!.use { it.readBytes().size }
        }.getOrDefault(0)
        println("  channel ${c["_id"]} \"${c["display_name"]}\" (${c["type"]}, browsable=${c["browsable"]}, logo $logo bytes)")
        for (p in previewPrograms().filter { it["channel_id"] == c["_id"] })
            println("    programme ${p["_id"]} \"${p["title"]}\" (browsable=${p["browsable"]}): ${p["short_description"]} -> ${p["intent_uri"]}")
    }
}

/** Clicks the [n]th (from 1) preview programme on the home screen: its intent is started in a new task. */
fun Host.openPreviewProgram(n: Int, ms: Long = 8000) {
    val program = previewPrograms().getOrNull(n - 1) ?: error("no preview programme $n")
    launch(Intent.parseUri(program["intent_uri"], Intent.URI_INTENT_SCHEME), ms)
}

/**
 * Delivers a push message to the app's messaging service as Firebase Cloud Messaging does: an
 * intent with the message's data as extras, handled on a thread of the service's own.
 */
fun Host.deliverPush(data: Map<String, String>, ms: Long = 6000) {
    val app = RuntimeEnvironment.getApplication()
    val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
    data.forEach { (k, v) -> intent.putExtra(k, v) }
    val info = app.packageManager.resolveService(intent, 0)?.serviceInfo ?: error("no messaging service")
    intent.component = ComponentName(info.packageName, info.name)
    val controller = Robolectric.buildService(Class.forName(info.name).asSubclass(Service::class.java), intent).create()
    val service = controller.get() as FirebaseMessagingService
    Thread { service.handleIntent(intent) }.apply { start(); join() }
    settle(ms)
    controller.destroy()
}

/** The notifications on show, newest last. */
fun notifications(): List<Notification> {
    val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
    return shadowOf(manager).allNotifications
}

/** Prints the notifications on show: channel, title and text. */
fun showNotifications(name: String) {
    println("=== $name (notifications)")
    val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
    for (c in manager.notificationChannels) println("  channel ${c.id}: ${c.name} (${c.description})")
    for (n in notifications())
        println("  [${n.channelId}] ${n.extras.getCharSequence(Notification.EXTRA_TITLE)}: ${n.extras.getCharSequence(Notification.EXTRA_TEXT)}")
}

/** Taps ("open") or swipes away ("dismiss") the newest notification. */
fun Host.notification(gesture: String, ms: Long = 8000) {
    val n = notifications().lastOrNull() ?: error("no notification")
    when (gesture) {
        "open" -> n.contentIntent.send()
        "dismiss" -> n.deleteIntent.send()
        else -> error("notification gesture is open or dismiss, not $gesture")
    }
    shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.let {
        println("  $gesture starts ${it.component?.className} (${it.action}, ${it.dataString}, extras ${it.extras?.keySet()?.sorted()})")
    }
    settle(ms)
}

private fun rows(uri: android.net.Uri): List<Row> =
    RuntimeEnvironment.getApplication().contentResolver.query(uri, null, null, null, "_id")?.use { c ->
        generateSequence { if (c.moveToNext()) c else null }.map { row(it) }.toList()
    }.orEmpty()

private fun row(c: Cursor): Row = (0 until c.columnCount).associate {
    c.getColumnName(it) to if (c.getType(it) == Cursor.FIELD_TYPE_BLOB) "${c.getBlob(it).size} bytes" else c.getString(it)
}
