package app.common

import org.koin.core.component.KoinComponent

/**
 * Singleton [KoinComponent] giving access to the default Koin instance.
 */
object KoinHolder : KoinComponent
