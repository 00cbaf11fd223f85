/*
 * Koin module that holds the test-stream API as a single and builds a new StreamListViewModel on
 * each request.
 */
package app.di.modules2

import org.koin.core.module.Module
import org.koin.dsl.module
import streamlist.ui.StreamListViewModel

object DependencyModules {
    val module: Module = module {
        single<TestStreamsApi> {
            TestStreamsApi.ServiceFactory.create(get(), get())
        }
        factory<StreamListViewModel> {
            StreamListViewModel(get())
        }
    }
}
