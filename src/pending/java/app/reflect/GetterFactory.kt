/*
 * Lazy initializer that builds a DelegatedProperty.Getter bound to the given property.
 */
package app.reflect

class GetterFactory<V>(val property: DelegatedProperty<V>) : () -> DelegatedProperty.Getter<V> {
    override fun invoke(): DelegatedProperty.Getter<V> {
        return DelegatedProperty.Getter(property)
    }
}
