/*
 * Zero-argument function reference that calls refresh on its receiver, which must be a
 * ProgramViewModel or the cast throws.
 */
package app.program.tv

import kotlin.jvm.internal.FunctionReferenceImpl

class ProgramRefreshFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {

    override fun invoke() {
        (receiver as ProgramViewModel).refresh()
    }
}
