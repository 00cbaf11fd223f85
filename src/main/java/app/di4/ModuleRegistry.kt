package app.di4

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.viewModelFactory

object ModuleRegistry {
    // Factory whose only initializer creates ControllerViewModel through DispatchLambda(0).
    @Suppress("UNCHECKED_CAST")
    val module = viewModelFactory {
        // The cast lets DispatchLambda stand in for the receiver lambda type; its branch 0 ignores
        // the extras.
        addInitializer(ControllerViewModel::class, DispatchLambda(0) as CreationExtras.() -> ControllerViewModel)
    }
}
