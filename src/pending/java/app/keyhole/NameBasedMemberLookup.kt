/*
 * Acts as a one-argument function whose behaviour depends on kind: kinds 0 and 1 index into a list
 * target and return null. Any other kind treats the target as a JavaMemberScope and returns the
 * functions found for a MemberName. Those come from the main scope's declaredFunctions when a main
 * scope exists, otherwise from the member index.
 */
package app.keyhole

import descriptors.JavaMethodDescriptor
import names.MemberName
import scopes.JavaMemberScope
import storage.LockedStorage

class NameBasedMemberLookup(
        private val kind: Int,
        private val target: Any?,
) : (Any?) -> Any? {

    override fun invoke(argument: Any?): Any? {
        when (kind) {
            // Kinds 0 and 1 read the item at the index and give no content type.
            0 -> {
                // The item read here is discarded, but a non-Number argument or an out-of-range
                // index still throws.
                val index = (argument as Number).toInt()
                (target as List<*>)[index]
                return null
            }
            1 -> {
                val index = (argument as Number).toInt()
                (target as List<*>)[index]
                return null
            }
            else -> {
                val name = argument as MemberName
                val scope = target as JavaMemberScope
                val mainScope = scope.mainScope
                val collection: Collection<*>
                // With a main scope the work goes to its declaredFunctions, cast to a
                // MemoizedFunction and called with the name.
                if (mainScope != null) {
                    collection =
                            (mainScope.declaredFunctions as LockedStorage.MemoizedFunction)
                                    .invoke(name) as Collection<*>
                } else {
                    val list = ArrayList<JavaMethodDescriptor>()
                    // Every method with this name is resolved to a descriptor, and only those
                    // passing isVisibleAsFunction are kept.
                    for (method in scope.memberIndex.invoke().findMethodsByName(name)) {
                        val descriptor = scope.resolveMethod(method)
                        if (scope.isVisibleAsFunction(descriptor)) {
                            list.add(descriptor)
                        }
                    }
                    // The same list is returned afterwards, so anything addNonDeclaredFunctions
                    // adds to it is part of the result.
                    scope.addNonDeclaredFunctions(name, list)
                    collection = list
                }
                return collection
            }
        }
    }
}
