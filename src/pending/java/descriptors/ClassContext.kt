package descriptors

import declarations.ClassDescriptor
import receivers.ReceiverContext
import scopes.MemberScope
import types.KotlinType

/**
 * A class declaration context.
 * @property classDescriptor The class declaration descriptor.
 * @constructor
 * Resolved class context.
 *
 * @param receiverType receiver type (this parameter)
 */
internal class ClassContext(
  val classDescriptor: ClassDescriptor,
  receiverType: KotlinType,
  override val scope: MemberScope,
) : ReceiverContext(receiverType, null), HasScope {
  /**
   * Prints the receiver type followed by the class descriptor. Nothing is passed as the parent
   * marker, so a class context never has an enclosing declaration.
   */
  override fun toString(): String = "$receiverType: Ctx { $classDescriptor }"
}
