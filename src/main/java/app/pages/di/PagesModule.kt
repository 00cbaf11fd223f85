/*
 * Registers the three page view-model factories with Koin as view-model definitions in a single
 * module.
 */
package app.pages.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object PagesModule {
    // KoinModule container
    val module: Module = Module().apply {
        viewModel(definition = PagesFeedViewModelFactory())
        viewModel(definition = PagesViewModelFactory())
        viewModel(definition = PagesDetailViewModelFactory())
    }
}
