package app.crashlytics

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

/**
 * Declares two ways to build an MemberScope from a request, with or without an owning TypeSubstitution.
 */
abstract class RequestHandler : ClassDescriptor {
	abstract fun createHandle(request: KotlinTypeRefiner): MemberScope
	abstract fun createHandleFor(owner: TypeSubstitution, request: KotlinTypeRefiner): MemberScope
}
