/*
 * Selects one of six single-argument behaviours by kind: reading the extraLarge shape, building a
 * fractional full-width modifier, two DataStore corruption handlers, an identity pass-through, and
 * registering Koin definitions on a ScopeDSL. Branches that only cause side effects return Unit.
 */
package app.search2

import androidx.compose.ui.Modifier
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.emptyPreferences
import logging.Logger
import app.di.KoinFactories
import koinmodules2.DefinitionLambdas
import app.program.ProgramPageViewModelPortable
import series.progress.ProgramPageRepository
import app.theme.NrkShapes
import no.renrolor.innlogging.library.storage.userinfo.recoverFromCorruption
import no.renrolor.tv.core.common.logging.NonFatal
import org.koin.dsl.ScopeDSL
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import androidx.compose.foundation.layout.fillMaxWidth

class StorageAndInitLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
            when (kind) {
                0 -> {
                    return (input as NrkShapes).extraLarge
                }
                1 -> {
                    // The input is the width fraction, so 0.5f fills half the available width.
                    return Modifier.fillMaxWidth(input as Float)
                }
                2 -> {
                    return recoverFromCorruption(input as CorruptionException)
                }
                3 -> {
                    // Unlike kind 2, this branch logs the corruption and returns empty preferences
                    // itself instead of delegating recovery.
                    val exception = input as CorruptionException
                    Logger.report(NonFatal("Got corrupted in_app_update storage, fixing it", "", exception))
                    return emptyPreferences()
                }
                4 -> {
                    return input
                }
                else -> {
                    val scopeDsl = input as ScopeDSL
                    // scoped keeps one ProgramPageRepository per Koin scope, while factory builds
                    // a new view model on every request.
                    scopeDsl.scoped<ProgramPageRepository>(null, KoinFactories(4) as Scope.(ParametersHolder) -> ProgramPageRepository)
                    scopeDsl.factory<ProgramPageViewModelPortable>(null, DefinitionLambdas(0, 0.toByte()) as Scope.(ParametersHolder) -> ProgramPageViewModelPortable)
                }
            }
            return kotlin.Unit
        }
    }
