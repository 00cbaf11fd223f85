package app.init

import app.compose.wrappers2.PaddingLambda
import org.koin.core.module.Module

/**
 * A new [Module] instance, filled in by its declaration lambda.
 */
val instance: Module = Module(false).also { PaddingLambda(1).invoke(it) }
