package descriptors

import declarations.ClassDescriptor

/**
 * A resolution context with a declaring class descriptor.
 */
internal interface HasClassDescriptor : ContextMarker {
  /** The declaration of this context. */
  val classDescriptor: ClassDescriptor
}
