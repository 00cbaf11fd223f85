/*
 * Koin bindings; as factories, each injection builds a new data provider or content resolver.
 */
package me

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val norvivoModule =
    module {
        factory { TvNorvivoDataProvider(get()) }
        factory { NorvivoContentResolver(androidContext(), get()) }
    }
