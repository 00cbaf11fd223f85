/*
 * Asks the global Koin graph for the program and series page view models, each with its navigation
 * model passed through parametersOf, and checks that both are built. The application is created
 * lazily, so the test creates it before reading Koin.
 */
package koinmodules2

import app.program.ProgramPageViewModelPortable
import app.series.ui.SeriesViewModel
import epg.ProgramId
import epg.SeriesId
import no.renrolor.tv.core.common.navigation.model.ProgramNavigationModel
import no.renrolor.tv.core.common.navigation.model.SeriesNavigationModel
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.Host
import start.HostApplicationShadow
import start.TV

/** The page view models that take their navigation model as a Koin parameter are built with it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class], qualifiers = TV)
class NavigationModelParameterTest {
    @Test
    fun viewModelsTakeTheirNavigationModelParameter() {
        // With lazy loading on, this call creates the application, which has to exist before
        // GlobalContext.get() is read.
        RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        // The non-null get throws when the definition cannot be built, so getting past it already
        // shows the parameter was accepted.
        assertNotNull(koin.get<ProgramPageViewModelPortable> { parametersOf(ProgramNavigationModel(ProgramId("prog-night-kitchen"))) })
        assertNotNull(koin.get<SeriesViewModel> { parametersOf(SeriesNavigationModel(SeriesId("series-lighthouse-keepers"))) })
    }

    @After
    fun stopBackend() = Host.stopBackend()
}
