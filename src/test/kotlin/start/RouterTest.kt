/*
 * Drives the TV main activity from a launcher intent without a deep link. It reads the fragment in
 * R.id.main_frame and the navigation model that NavigationUtils derives from it. Then it pushes a
 * programme page with navigateTo, presses back, and calls the tab handler for Categories.
 * Host.settle gives each fragment transaction time to finish before the next check.
 */
package start

import androidx.fragment.app.Fragment
import app.navigation.ProfileScreenLambda
import app.navigation.legacy.CatalogLinks
import app.navigation.legacy.NavigationUtils
import app.navigation.legacy.ProgramPageNavigationModelLegacy
import app.pages.navigation.NavigationFragment
import app.program.tv.ProgramFragment
import navigation.navigateTo
import no.renrolor.tv.R
import no.renrolor.tv.androidtv.AndroidTvMainActivity
import no.renrolor.tv.core.common.NavigationType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import tv.tabmenu.TabId

/** The TV flow's router opens a content page over the front page, back returns to it, and a tab's root replaces it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class], qualifiers = TV)
class RouterTest {
    @Test
    fun programmePageReturnsToTheFrontPageOnBackAndTheCategoriesTabOpensItsPage() {
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = null))
        val activity = host.activity as AndroidTvMainActivity
        // Both are lambdas, so every call reads the fragment shown after the latest transaction;
        // type is null when the frame is empty.
        val shown = { activity.supportFragmentManager.findFragmentById(R.id.main_frame) }
        val type = { shown()?.let(NavigationUtils::getNavigationModel) }
        assertEquals(NavigationType.FRONT_PAGE, type())

        activity.navigateTo(ProgramPageNavigationModelLegacy(CatalogLinks.createProgramLink("prog-harbour-lights"), "prog-harbour-lights"))
        host.settle(1000)
        // The failure message is the shown fragment's class name, so a failing check names what
        // was there instead.
        assertTrue(shown().name(), shown() is ProgramFragment)
        host.key("BACK")
        assertTrue(shown().name(), shown() is NavigationFragment)
        assertEquals(NavigationType.FRONT_PAGE, type())

        // The tab menu's handler, as its Kategorier tab calls it: the tab's root page replaces the front page.
        ProfileScreenLambda(6, activity).invoke(TabId.Categories)
        host.settle(1000)
        assertEquals(NavigationType.CATEGORIES_PAGE, type())
        // Zero back stack entries shows that the tab's root page replaced the front page rather
        // than being pushed above it.
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        host.close()
    }

    /**
     * The null-safe chain makes an empty frame print as "null" instead of throwing.
     */
    private fun Fragment?.name() = this?.javaClass?.name.toString()

    /**
     * The Koin context is stopped last so that the next test in this JVM starts without one.
     */
    @After
    fun stop() {
        Host.stopBackend()
        stopKoin()
    }
}
