/*
 * Zero-argument callback whose behavior is chosen by kind, each kind casting captured to its own
 * expected type: reading a program's content id from fragment arguments, re-firing a selection's
 * current value, clearing a tooltip flag, or reading an alpha state as Float.
 */
package app.program

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.fragment.app.Fragment
import app.controls.ValueSelection
import app.navigation.compat.readNavigationModel
import app.navigation.legacy.ProgramNavigationModel
import org.koin.core.parameter.parametersOf

class ProgramFragmentArgumentProvider(
    private val kind: Int,
    private val captured: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
            val fragment = captured as ProgramPageFragment
            val message = "Missing NavigationModel argument for ${ProgramPageFragment::class}. Expected NavigationModel with argumentKey: argument:navigationModel"
            val bundle = (fragment as Fragment).arguments
            val navigationModel = bundle?.let {
            // From API 33 the typed reader is used; older versions fall back to the deprecated
            // untyped getParcelable and a safe cast.
            if (Build.VERSION.SDK_INT >= 33) {
            readNavigationModel(it)
        } else {
            @Suppress("DEPRECATION")
            val argument = it.getParcelable<Parcelable?>("argument:navigationModel")
            argument as? ProgramNavigationModel
        }
        }
            // Missing arguments, a missing key or a non-ProgramNavigationModel value all end here
            // with IllegalStateException carrying the message.
            checkNotNull(navigationModel) { message }
            return parametersOf(navigationModel.contentId)
        }
            1 -> {
            val selection = captured as ValueSelection
            val value = selection.value
            selection.onValueSelected.invoke(value)
            return Unit
        }
            2 -> {
            val tooltipEnabled = captured as MutableState<Boolean>
            tooltipEnabled.value = false
            return Unit
        }
            else -> {
            val alpha = captured as State<*>
            // Any Number works; for example an Int 1 becomes 1.0f.
            val alphaValue = alpha.value as Number
            return alphaValue.toFloat()
        }
        }
    }
}
