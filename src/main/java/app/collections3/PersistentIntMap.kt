/*
 * Declares a map type with covariant values that adds nothing to Map.
 */
package app.collections3

interface PersistentIntMap<K, out V> : Map<K, V> {
}
