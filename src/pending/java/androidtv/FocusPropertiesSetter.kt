/*
 * Sets left through d and right through h on the focus-properties scope it receives, then returns
 * B_2.a.
 */
package androidtv

import T9.B_2

import s0.D_2
import s0.v_2

class FocusPropertiesSetter(
    val left: D_2,
    val right: D_2,
) : ia.l_2<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        val focusPropertiesScope = input as v_2
        focusPropertiesScope.d(left)
        focusPropertiesScope.h(right)
        return B_2.a
    }
}
