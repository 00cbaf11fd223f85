/*
 * A function reference bound to a receiver that passes each impressed plug to that receiver's
 * onPlugImpression.
 */
package app.pages.navigation

import kotlin.jvm.internal.FunctionReference
import app.plug.SnowplowPlug as PagePlug
import app.pages.FrontPageSecondaryViewModel

class ImpressionLogReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReference(arity, receiver, owner, name, signature, flags),
    (PagePlug) -> Any? {
    /**
     * The receiver must be a FrontPageSecondaryViewModel.
     */
    override fun invoke(p1: PagePlug) =
        (receiver as FrontPageSecondaryViewModel).onPlugImpression(p1)
}
