/*
 * A no-argument bound function reference: invoke calls destroyFragment on the receiver it was
 * built with and returns Unit; a receiver that is not a Fragment throws ClassCastException.
 */
package app.pages.navigation

import androidx.fragment.app.Fragment

import fragmentutil.destroyFragment

import kotlin.jvm.internal.FunctionReferenceImpl

class FragmentRefFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
),
    Function0<Any?>
{
    override fun invoke(): Any? {
        (this.receiver as Fragment).destroyFragment()
        return Unit
    }
}
