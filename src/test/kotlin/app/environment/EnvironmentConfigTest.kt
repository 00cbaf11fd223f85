/*
 * Checks that EnvironmentConfig takes its hosts from the environment name stored in the default
 * shared preferences. With nothing stored, the pages host is the production URL; once "localTest"
 * is stored, both hosts point at the local server, and a name that a host does not know makes
 * building the config throw IllegalArgumentException.
 */
package app.environment

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.common.PreferenceStore
import no.renrolor.tv.core.network.host.PagesApiBackendHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The manifest's application class is still in src/pending/java; a plain Application hosts this test.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EnvironmentConfigTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * These are the preferences handed to PreferenceStore in config(), so a value written here is
     * what the config reads.
     */
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * commit() writes synchronously, so a config() built on the next line already sees the new
     * name.
     */
    private fun chooseEnvironment(name: String) =
        preferences.edit().putString(context.getString(2131886344), name).commit()

    /**
     * Each call builds a new EnvironmentConfig, so each config reads the environment as stored at
     * that moment.
     */
    private fun config() = EnvironmentConfig(PreferenceStore(context, preferences))

    @Test
    fun hostsFollowTheEnvironmentChosenInTheDebugMenu() {
        assertEquals(PagesApiBackendHost.prod.url, config().pagesHost)
        chooseEnvironment("localTest")
        val local = config()
        assertEquals("http://localhost:8000", local.pagesHost)
        assertEquals("http://localhost:8000/selrilix/", local.selrilixHost)
    }

    @Test
    fun anEnvironmentThatAHostDoesNotKnowIsRefused() {
        chooseEnvironment("nowhere")
        assertThrows(IllegalArgumentException::class.java) { config() }
    }
}
