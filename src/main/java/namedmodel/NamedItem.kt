/*
 * Declares a contract for items that pair an untyped value with a name.
 */
package namedmodel

interface NamedItem {
    val value: Any
    val name: String
}
