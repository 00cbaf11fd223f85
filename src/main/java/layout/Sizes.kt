/*
 * Holds one compile-time float constant shared across the code.
 */
package layout

public object Sizes {
    public const val maxWidth: Float = 300.0f
}
