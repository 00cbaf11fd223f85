/*
 * A receiver context for a script that exposes its member scope and passes the given context
 * marker, which may be null, to ReceiverContext.
 */
package descriptors

import declarations.DeclarationDescriptor
import receivers.ReceiverContext
import scopes.MemberScope
import scripts.ScriptDescriptor
import types.KotlinType

/**
 * Script context.
 * @property script The script descriptor.
 *
 * @param receiverType receiver type
 */
internal class ScriptContext(
  script: DeclarationDescriptor,
  receiverType: KotlinType,
  override val scope: MemberScope,
  declarationDescriptor: ContextMarker?,
) : ReceiverContext(receiverType, declarationDescriptor), HasScope {
  /**
   * The cast throws ClassCastException during construction if the descriptor is not a
   * ScriptDescriptor.
   */
  val script: ScriptDescriptor = script as ScriptDescriptor

  override fun toString(): String = "Cxt { $script }"
}
