package start

import android.app.SearchManager
import android.net.Uri
import android.view.View
import app.program.tv.ProgramFragment
import app.recentsearch.RecentSearchDao
import backend.Catalog
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import no.renrolor.tv.R
import no.renrolor.tv.androidtv.AndroidTvMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import search.SearchFragment

/** Search on the TV, from the tab menu's Søk, against the search stand-in; and the TV system search. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class], qualifiers = TV)
class SearchTest {
    private val catalog = Catalog.load()
    private val title = catalog.program("prog-harbour-lights")!!["title"]!!.jsonPrimitive.content

    @Test
    fun aTypedTitleListsItsResultWhichOpensAndIsSavedAsARecentSearchThatCanBeDeleted() {
        val host = Host()
        openSearch(host)
        // The empty field lists the stand-in's popular searches.
        host.waitFor { POPULAR in it }
        host.key("TEXT:" + title.take(7).lowercase())
        host.waitFor { title in it }
        host.screenshot(File("target/screens/search-results.png"))
        host.focus(title)
        host.key("CENTER")
        host.waitFor { host.current() is ProgramFragment }

        // The opened result is saved as a recent search; back returns to the search.
        assertEquals(listOf("/tv/catalog/programs/prog-harbour-lights"), recentSearches().map { it.link.href })
        host.key("BACK")
        host.waitFor { host.current() is SearchFragment }

        // The emptied field lists it under the recent searches, above the popular ones; the list keeps
        // its focused row (the second), and up from it reaches the first. A long press deletes it.
        host.focus(null)
        host.key("TEXT:")
        val recent = host.activity!!.getString(R.string.recent_search)
        host.waitFor { shown -> shown.indexOf(recent) in 0 until shown.indexOf(POPULAR) && shown[shown.indexOf(recent) + 1] == title }
        host.key("DOWN")
        host.key("UP")
        assertTrue(host.texts().toString(), "> $title" in host.texts())
        host.key("LONG:CENTER")
        host.waitFor { recent !in it && POPULAR in it }
        assertEquals(emptyList<Any>(), recentSearches())
        host.close()
    }

    @Test
    fun aQueryThatMatchesNothingShowsTheNoResultMessage() {
        val host = Host()
        openSearch(host)
        host.key("TEXT:zzqx")
        val noResults = host.activity!!.getString(R.string.search_no_results_title)
        host.waitFor { noResults in it }
        host.screenshot(File("target/screens/search-no-results.png"))
        host.close()
    }

    @Test
    fun inTheComposeFlowTheVoiceButtonSearchesTheSpokenPhraseAndAPopularFilmOpensItsPage() {
        // The Compose TV flow, on a device with a speech recognition service.
        System.setProperty("flags", "tv_feature")
        System.setProperty("speech", "")
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = null))
        host.waitFor { shown -> shown.any { it.startsWith("> ") } }
        // Back takes focus to the tab menu; along it to Søk, whose search field takes the focus.
        host.key("BACK")
        repeat(2) { host.key("RIGHT", 200) }
        host.key("RIGHT", 3000)
        val voice = "[${host.activity!!.getString(R.string.speech_button_description)}]"
        host.waitFor { "> [${host.activity!!.getString(R.string.search_input_description)}]" in it && voice in it }
        // Left of the field the voice button listens; the recognizer hears the title's first word.
        host.key("LEFT")
        assertTrue(host.texts().toString(), "> $voice" in host.texts())
        host.key("CENTER")
        host.key("VOICE:" + title.substringBefore(' ').lowercase())
        host.waitFor { shown -> title in shown && POPULAR !in shown }
        host.key("DOWN")
        host.key("CENTER")
        val description = catalog.program("prog-harbour-lights")!!["description"]!!.jsonPrimitive.content
        host.waitFor { description in it }

        // Back in the search, the emptied field lists the popular searches and the opened result, now a
        // recent search; below the field the popular programme (a film route) opens its page.
        host.key("BACK")
        host.key("TEXT:")
        host.waitFor { host.activity!!.getString(R.string.recent_search) in it && POPULAR in it }
        host.key("DOWN")
        assertTrue(host.texts().toString(), "> $title" in host.texts())
        host.key("CENTER")
        host.waitFor { description in it }
        host.close()
    }

    @Test
    fun theSystemSearchAsksTheProviderWhichAnswersFromTheSearch() {
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = null))
        // As the system's search asks a searchable's suggestion authority: the typed text in the selection argument.
        val uri = Uri.parse("content://no.renrolor.tv.globalsearch/${SearchManager.SUGGEST_URI_PATH_QUERY}")
        val rows = host.activity!!.contentResolver.query(uri, null, " ?", arrayOf(title.take(7)), null)!!.use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)) to
                cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_INTENT_DATA)) else null }.toList()
        }
        assertEquals(title to "/tv/catalog/programs/prog-harbour-lights", rows.first())
        // The last row sums the search up, naming the query.
        assertTrue(rows.last().first.contains(title.take(7)))
        assertEquals(null, rows.last().second)
        host.close()
    }

    private fun recentSearches() = runBlocking { GlobalContext.get().get<RecentSearchDao>().observe("USER_ID_LOGGED_OUT").first() }

    /** From the front page: up into the tab menu and along it to Søk, which opens the search screen. */
    private fun openSearch(host: Host) {
        host.launch(host.launcherIntent(phone = false, deeplink = null))
        host.waitFor { it.any { text -> text.startsWith("> ") } }
        host.key("UP")
        host.waitFor { "> [${host.activity!!.getString(R.string.tab_menu_frontpage)}]" in it }
        // Along the tabs faster than a tab opens (300 ms), so only Søk opens.
        repeat(2) { host.key("RIGHT", 100) }
        host.key("RIGHT", 3000)
        host.waitFor { host.current() is SearchFragment }
        host.focus(null)
    }

    private fun Host.current() = (activity as AndroidTvMainActivity).getCurrentFragment()

    /** Moves the focus down to [text]; to the search field when null, as selecting the field does. */
    private fun Host.focus(text: String?) {
        if (text == null) {
            activity!!.runOnUiThread { activity!!.findViewById<View>(R.id.search_input).requestFocus() }
            settle(500)
            return
        }
        repeat(8) {
            if (texts().contains("> $text")) return
            key("DOWN", 500)
        }
        assertTrue("no focus on $text: ${texts()}", false)
    }

    @After
    fun stopBackend() {
        System.clearProperty("flags")
        System.clearProperty("speech")
        Host.stopBackend()
        stopKoin()
    }

    private companion object {
        /** The title the search stand-in gives its popular searches. */
        const val POPULAR = "Most popular"
    }
}
