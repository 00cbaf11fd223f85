package androidtv


import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import U0.x_2

class SemanticsTagLambda(
    val tag: String,
) : ia.l_2<Any?, Any?> {
    /**
     * Applies the stored tag to every semantics scope passed in.
     */
    override fun invoke(input: Any?): Any? {
        val semanticsScope = input as SemanticsPropertyReceiver
        x_2.f(semanticsScope, tag)
        return Unit
    }
}
