package descriptors

import types.KotlinType

/**
 * A resolution context with an instance type.
 */
internal interface HasReceiverType : ContextMarker {
  /**
   * The instance type (this operand).
   */
  val instanceType: KotlinType
}
