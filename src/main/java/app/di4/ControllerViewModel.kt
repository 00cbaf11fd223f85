package app.di4

import androidx.lifecycle.ViewModel

/**
 * The view model that ModuleRegistry's factory creates (through DispatchLambda(0)); it holds no
 * state of its own, so the extras it is created with are not read.
 */
class ControllerViewModel : ViewModel()
