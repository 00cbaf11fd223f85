package start

import android.app.Notification
import backend.Catalog
import backend.str
import no.renrolor.tv.feature.notifications.NotificationMessage
import no.renrolor.tv.view.MobileSplashScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** A premiere push message delivered to the phone app shows a notification whose tap opens its content. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class, HostActivityShadow::class], qualifiers = PHONE)
class PushNotificationTest {
    @Test
    fun aDeliveredPremiereMessageShowsANotificationThatOpensTheSplashWithItsContent() {
        val host = Host()
        val link = "nrktv://seriespage/series-lighthouse-keepers"
        host.deliverPush(mapOf("gcm.n.title" to "Premiere", "gcm.n.body" to "Season 2 starts", "topic" to "premiere-varsel-prod", "deepLink" to link))

        val shown = notifications().single()
        assertEquals("Premiere", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Season 2 starts", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // A tap starts the splash with the open-notification action, the message's link and the message itself.
        shown.contentIntent.send()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MobileSplashScreenActivity::class.java.name, opened.component!!.className)
        assertEquals("no.renrolor.tv.ACTION_OPEN_NOTIFICATION", opened.action)
        assertEquals(link, opened.dataString)
        val message = opened.getParcelableExtra("EXTRA_PUSH_NOTIFICATION_DATA", NotificationMessage::class.java)
        assertEquals("Premiere", message!!.title)
        // The splash hands the link on to the phone's main screen, which opens the content.
        host.launch(opened)
        host.waitFor { shown -> Catalog.load().seriesById("series-lighthouse-keepers")!!.str("description") in shown }
        host.close()
    }

    @After
    fun stopBackend() {
        Host.stopBackend()
        stopKoin()
    }
}
