/*
 * Declares a read-only label string that implementers must supply.
 */
package app.net.settings

interface LabelSupplier {

	val label: String
}
