package app.search2

import androidx.compose.ui.Modifier
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.emptyPreferences
import logging.Logger
import app.di.KoinFactories
import app.factories.ViewModelFactories
import app.program.ProgramPageViewModelPortable
import app.series.progress.ProgramProgressRepositoryMarker
import app.theme.SizeClassValues
import no.renrolor.innlogging.library.storage.userinfo.recoverFromCorruption
import no.renrolor.tv.core.common.logging.NonFatal
import org.koin.dsl.ScopeDSL
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * Kind selects the branch. Kinds 0 to 4 return a value, and only the scope setup returns Unit.
 */
class StorageAndInitLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
            when (kind) {
                0 -> {
                    return (input as SizeClassValues).extraLarge
                }
                1 -> {
                    return Modifier.fillMaxWidth(input as Float)
                }
                2 -> {
                    // Corruption of this store is handled by recovery rather than being rethrown.
                    return recoverFromCorruption(input as CorruptionException)
                }
                3 -> {
                    val exception = input as CorruptionException
                    // A corrupted in-app update store is logged as non-fatal and replaced with a
                    // fresh value, so reading it never fails.
                    Logger.report(NonFatal("Got corrupted in_app_update storage, fixing it", "", exception))
                    return emptyPreferences()
                }
                4 -> {
                    // Identity: the input is returned unchanged.
                    return input
                }
                else -> {
                    val scopeDsl = input as ScopeDSL
                    // The repository is scoped, so it is shared within the scope, while the view
                    // model is a factory and is created anew on each request.
                    scopeDsl.scoped<ProgramProgressRepositoryMarker>(null, KoinFactories(4))
                    scopeDsl.factory<ProgramPageViewModelPortable>(null, ViewModelFactories(5, 0))
                }
            }
            return kotlin.Unit
        }
    }
