/*
 * Checks that UiText resolves through a Context: a DynamicString gives back its own text, and a
 * StringResource gives what Context.getString returns for its id.
 */
package app.ui.text

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The manifest's application class is still in src/pending/java; a plain Application hosts this test.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UiTextTest {
    @Test
    fun resolvesTextAndResourcesThroughTheContext() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals("Hello", UiText.DynamicString("Hello").resolve(context))
        // A framework string is used, so the check does not depend on the app's own resources.
        assertEquals(context.getString(android.R.string.ok), UiText.StringResource(android.R.string.ok).resolve(context))
    }
}
