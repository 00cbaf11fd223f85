/*
 * Runs the front-page mapper, as the program's Koin graph provides it, over a fetched page with a
 * single cards section, and checks that the first state it emits is Loading with that section kept
 * under its id as the app's CardsSection type. The host application is started through
 * HostApplicationShadow with TV qualifiers, and the After step stops the backend and Koin.
 */
package app.page.mapping

import app.di5.PageState
import app.syteto.PagePlugDistribution
import app.theme.DeviceType
import epg.PageIdentifier
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pages.models.CardsSection
import pages.models.PageRequest
import pages.models.PlugRef
import start.Host
import start.HostApplicationShadow
import start.TV

/** The front page's mapper, as the program's Koin builds it, keeps a cards section among the page's sections. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostApplicationShadow::class], qualifiers = TV)
class CardsSectionPageTest {
    @Test
    fun frontPageKeepsItsCardsSection() {
        val cards = CardsSection(
            sectionId = "frontpage-cards",
            section = CardsSection.Layout(CardsSection.Type.Unknown, "Cards"),
            pageSection = CardsSection.Content("Cards", listOf(PlugRef(PlugRef.Ref("program:prog-paper-boats")))),
        )
        val page = PageRequest(id = "frontpage", sections = listOf(cards))
        // The provider comes from the global Koin context, so the test relies on the host
        // application having started Koin.
        val provider = GlobalContext.get().get<PageProvider>()
        val state = runBlocking {
            // first() takes only the first emitted state, and runBlocking waits for it before the
            // assertions.
            provider.mapFrontPage(
                flowOf(PageProvider.PageState2.Fetched(page, null)),
                PageIdentifier("frontpage", null),
                PagePlugDistribution.create(DeviceType.MOBILE, false),
                true,
            ).first()
        }
        // If the first state is not Loading, this cast throws ClassCastException and the test
        // fails there.
        val sections = (state as PageState.SectionedPageState.Loading).sections
        // The section class is written out in full because pages.models.CardsSection, the input
        // type, is the imported name.
        assertEquals(listOf("frontpage-cards" to app.section.CardsSection::class), sections.map { it.sectionId to it::class })
    }

    @After
    fun stop() {
        Host.stopBackend()
        // Stopping Koin clears the global context so the next test can start a new graph.
        stopKoin()
    }
}
