/*
 * Extends a reflected zero-argument property with a mutable setter. That setter is a nested Getter
 * created lazily by GetterFactory in publication mode, so concurrent first reads may build
 * several, but all see the one stored. Both set and Getter.invoke forward their value to that
 * object's call.
 */
package app.reflect

import kotlin.reflect.KMutableProperty0
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KProperty0Impl
import kotlin.reflect.jvm.internal.KPropertyImpl
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

class DelegatedProperty<V> : KProperty0Impl<V>, KMutableProperty0<V> {
    constructor(
        container: KDeclarationContainerImpl,
        name: String,
        signature: String,
        boundReceiver: Any?,
    ) : super(container, name, signature, boundReceiver)

    val getterLazy = lazy(LazyThreadSafetyMode.PUBLICATION, GetterFactory(this))

    constructor(container: KDeclarationContainerImpl, descriptor: PropertyDescriptor) : super(container, descriptor)

    override val setter: Getter<V>
        get() = getterLazy.value

    override fun set(value: V) {
        setter.call(value)
    }

    class Getter<R>(override val property: DelegatedProperty<R>) : KPropertyImpl.Setter<R>(), KMutableProperty0.Setter<R> {
        override fun invoke(receiver: R) {
            property.getterLazy.value.call(receiver)
        }
    }
}
