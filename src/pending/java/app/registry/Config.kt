/*
 * Holds bindings under string keys and the scopes configured on it. Equality and hash depend only
 * on key, which is set once from randomUuid(). configure records a scope only after its block
 * returns.
 */
package app.registry

import binding.BeanBinding
import binding.PlayabilityOverlayRepository

class Config {
    val key = randomUuid()

    val features = LinkedHashSet<PlayabilityOverlayRepository<*>>()
    val mappings = LinkedHashMap<String, BeanBinding<*>>()
    val entries = LinkedHashSet<Scope>()

    val pending = ArrayList<Any>()

    fun register(binding: BeanBinding<*>) {
        val def = binding.definition
        // A null scope leaves the middle part empty, so type part T and name bar give T::bar. A
        // repeated key replaces the earlier binding.
        addMapping("${nameOf(def.type)}:${def.scope?.name.orEmpty()}:${def.name}", binding)
    }

    fun addMapping(mapping: String, binding: BeanBinding<*>) {
        mappings[mapping] = binding
    }

    fun configure(scope: ScopeOwner, block: ModuleScope.() -> Unit) {
        ModuleScope(scope, this).block()
        entries += scope
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Config) return false

        return key == other.key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

}
