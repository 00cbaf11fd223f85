package androidtv


import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusProperties

class FocusPropertiesSetter(
    val left: FocusRequester,
    val right: FocusRequester,
) : Function1<Any?, Any?> {
    /**
     * Every call passes left to d and then right to h, in that order.
     */
    override fun invoke(input: Any?): Any? {
        val focusPropertiesScope = input as FocusProperties
        focusPropertiesScope.d(left)
        focusPropertiesScope.h(right)
        return Unit
    }
}
