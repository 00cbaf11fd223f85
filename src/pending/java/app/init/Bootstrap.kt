package app.init

import app.compose.wrappers2.PaddingLambda
import xj.a_2

/**
 * A new [a_2] instance, filled in by its declaration lambda.
 */
val instance: a_2 = a_2(0).also { PaddingLambda(1).invoke(it) }
