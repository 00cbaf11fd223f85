/*
 * Checks the kids page's questionnaire with the sport_feedback flag on and a remote config file
 * that Host.prepare stores as already activated. Both system properties are read when the
 * Application is created, so each test sets them before constructing Host, and the After method
 * clears them. The two TV tests read the sections straight from the page view model's flow, while
 * the phone test reaches the section by tapping and swiping and then answers it through its
 * dialog.
 */
package start

import app.di5.PageState
import app.pages.FrontPageViewModel
import app.section.QuestionnaireSection
import app.syteto.PagePlugDistribution
import app.theme.DeviceType
import epg.PageIdentifier
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The extras: the page questionnaire (SPORT_FEEDBACK and the remote config's items), on a page the
 * program opens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class], qualifiers = TV)
class ExtrasTest {

    /** The sections of the kids page as the app's page view model gives them once the page has loaded. */
    private fun kidsPageSections(host: Host): List<Any> {
        // Koin's global context holds the view model only once the launched program has started
        // it, so this runs after launch.
        val viewModel = GlobalContext.get().get<FrontPageViewModel>()
        val flow = viewModel.getPageFlow(PageNavigationModel.Page("Kids", PageIdentifier("kids", null)), PagePlugDistribution.create(DeviceType.TV, false))
        val scope = MainScope()
        // The flow is collected while waitFor drives the main looper, and the scope is cancelled
        // once the state is Success so the collection does not outlive the read.
        scope.launch { flow.collect {} }
        host.waitFor { flow.value is PageState.SectionedPageState.Success }
        scope.cancel()
        // The cast cannot fail here, because waitFor asserts that the value is a Success before it
        // returns.
        return (flow.value as PageState.SectionedPageState.Success<*>).sections
    }

    @Test
    fun theQuestionnaireOfTheRemoteConfigIsTheLastSectionOfItsPage() {
        System.setProperty("flags", "sport_feedback")
        System.setProperty("remoteconfig", "src/test/resources/remoteconfig/questionnaire.json")
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = null))
        // The call fails on an empty list, or if any other section type comes last.
        val questionnaire = kidsPageSections(host).last() as QuestionnaireSection
        assertEquals("What do you think of the kids pages?", questionnaire.plug.questionnaireItem.title)
        assertEquals("kids", questionnaire.plug.snowplowData.content.id)
        host.close()
    }

    @Test
    fun aRemoteValueThatDoesNotDecodeLeavesThePageWithoutAQuestionnaire() {
        System.setProperty("flags", "sport_feedback")
        // This file holds a value that does not decode, so the page must load without the
        // questionnaire and without failing.
        System.setProperty("remoteconfig", "src/test/resources/remoteconfig/questionnaire-broken.json")
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = null))
        val sections = kidsPageSections(host)
        // The section list is the failure message, so the sections that were actually found are
        // shown.
        assertTrue(sections.toString(), sections.none { it is QuestionnaireSection })
        host.close()
    }

    @Test
    @Config(shadows = [HostActivityShadow::class], qualifiers = PHONE)
    fun aCategoryPageEndsWithItsQuestionnaireWhoseButtonOpensTheDialog() {
        System.setProperty("flags", "sport_feedback")
        System.setProperty("remoteconfig", "src/test/resources/remoteconfig/questionnaire.json")
        val host = Host()
        host.launch(host.launcherIntent(phone = true, deeplink = null))
        host.waitFor { "Kategorier" in it }
        host.key("TAP:Kategorier")
        host.waitFor { "Kids" in it }
        host.key("TAP:Kids")
        host.waitFor { "Paper Boats" in it }
        // The questionnaire is the page's last section, below the fold: the user swipes up to its button.
        repeat(6) { if ("Answer" !in host.texts()) host.key("SWIPE", 2000) }
        host.waitFor { "What do you think of the kids pages?" in it && "Answer" in it }
        host.key("TAP:Answer")
        // Closing the dialog switches the item to its answered texts.
        host.key("BACK")
        host.waitFor { "Thank you for answering" in it && "Open again" in it }
        host.close()
    }

    @After
    fun clear() {
        // The properties are cleared so that a later test in the same JVM starts with default
        // flags and no remote config, and stopBackend closes any host left open.
        System.clearProperty("flags")
        System.clearProperty("remoteconfig")
        Host.stopBackend()
    }
}
