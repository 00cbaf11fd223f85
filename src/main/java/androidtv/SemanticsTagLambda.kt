/*
 * Adapts a String into a one-argument function that casts its input to SemanticsPropertyReceiver
 * and sets contentDescription to that tag.
 */
package androidtv


import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class SemanticsTagLambda(
    val tag: String,
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        val semanticsScope = input as SemanticsPropertyReceiver
        semanticsScope.contentDescription = tag
        return Unit
    }
}
