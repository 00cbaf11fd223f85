/*
 * Wraps a class descriptor as a context marker whose receiver type is the class's default type.
 * Equality and hashing use only the descriptor, so wrappers of equal descriptors act as the same
 * key in maps and sets.
 */
package descriptors

import declarations.ClassDescriptor
import types.KotlinType

/**
 * A class declaration type.
 * @property classDescriptor the class descriptor
 * @see HasClassDescriptor
 */
internal class ClassDescriptorType(override val classDescriptor: ClassDescriptor) : ContextMarker, HasClassDescriptor {
  private val classDescriptorCopy: ClassDescriptor = classDescriptor
  override val receiverType: KotlinType
    get() = classDescriptor.defaultType

  override fun equals(other: Any?): Boolean = classDescriptor == (other as? ClassDescriptorType)?.classDescriptor

  override fun hashCode(): Int = classDescriptor.hashCode()

  override fun toString(): String = "Class{${classDescriptor.defaultType}}"
}
