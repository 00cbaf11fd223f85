package start

import linkpulse.LinkpulseViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** Numbers that the code hands to resource calls name resources of the kind that their use needs. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class], qualifiers = TV)
class ResourceIdsTest {
    @Test
    fun linkpulseDefinitionReadsItsBoolAndThePhoneTabLabelsAreTexts() {
        val app = RuntimeEnvironment.getApplication()
        // The program as it starts from the launcher, and ends, so that the next program in this JVM starts clean.
        val host = Host(app)
        host.launch(host.launcherIntent(phone = false, deeplink = null))
        // The program's definition reads the tablet flag, R.bool.is_tablet, pinned to 2131034119.
        assertNotNull(GlobalContext.get().get<LinkpulseViewModel>())
        // home/HomeContent.kt's tab labels, 2131886162 to 2131886166.
        assertEquals(
            listOf("Kategorier", "Forside", "Direkte", "Min side", "Søk"),
            (2131886162..2131886166).map { app.getString(it) },
        )
        host.close()
    }

    /** The Application started Koin: the next program started in this JVM starts without it. */
    @After
    fun stop() {
        Host.stopBackend()
        stopKoin()
    }
}
