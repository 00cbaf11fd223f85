/*
 * Lazy initializer that fetches an ErrorViewModel from Koin's global context, registers an
 * attach-state listener holding it on the given view, and returns the model.
 */
package no.renrolor.coreui.error

import android.view.View
import errorui.ErrorViewModel
import org.koin.core.context.GlobalContext
import viewmodel.ScopedViewModel

class ViewModelAttacher(private val view: View): Function0<ScopedViewModel> {
    override fun invoke(): ScopedViewModel {
        val scopedViewModel: ScopedViewModel = GlobalContext.get().get<ErrorViewModel>()
        val listener = ViewModelAttachStateListener(scopedViewModel)
        view.addOnAttachStateChangeListener(listener)
        return scopedViewModel
    }
}
