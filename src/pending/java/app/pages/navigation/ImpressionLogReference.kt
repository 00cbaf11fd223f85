package app.pages.navigation

import kotlin.jvm.internal.FunctionReference
import no.renrolor.tv.feature.pages.plug.PagePlug

/**
 * A bound reference to logImpression; the receiver must be a FrontPageSecondaryViewModel.
 */
class ImpressionLogReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReference(arity, receiver, owner, name, signature, flags),
    (PagePlug) -> Unit {
    /**
     * Throws ClassCastException if the receiver is any other type.
     */
    override fun invoke(p1: PagePlug) =
        (receiver as FrontPageSecondaryViewModel).logImpression(p1)
}
