/*
 * Callable reference bound to a PlayerViewModel receiver.
 */
package app.player.controls

import app.player.viewmodel.PlayerViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class VolumeChangeReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function1<Float, Any?> {

    /**
     * Casts the bound receiver and passes the volume straight to playerInteractor.setVolume.
     */
    override fun invoke(p1: Float) {
        (receiver as PlayerViewModel).playerInteractor.setVolume(p1)
    }
}
