package androidtv

import T9.B_2

import U0.A_2
import U0.x_2

class SemanticsTagLambda(
    val tag: String,
) : ia.l_2<Any?, Any?> {
    /**
     * Applies the stored tag to every semantics scope passed in.
     */
    override fun invoke(input: Any?): Any? {
        val semanticsScope = input as A_2
        x_2.f(semanticsScope, tag)
        return B_2.a
    }
}
