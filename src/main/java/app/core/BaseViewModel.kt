package app.core

import androidx.lifecycle.ViewModel

/**
 * The base of the app's screen view models; ErrorViewModel, its only subclass, adds no state of its own.
 */
abstract class BaseViewModel : ViewModel()
