package descriptors

import scopes.MemberScope

/**
 * A resolution context which provides a member scope.
 */
internal interface HasScope : ContextMarker {
  /** The member scope. */
  val scope: MemberScope
}
