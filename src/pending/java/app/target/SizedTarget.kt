/*
 * Target named after its owner's property; construction works out how many decimal digits the size
 * needs and throws for sizes of 1000 or more.
 */
package app.target

import groups.TargetGroups

internal class SizedTarget<Target>(
    override val owner: SectionsScreenFactory,
    val index: Int,
    private val size: Int,
    override val rank: Int? = null,
    override val group: TargetGroups.Default? = null
) : TargetBase() {

    private val name: String = owner.property.name

    // Number of decimal digits needed for the largest value
    private val digits: Int

    init {
        // E.g. size 9 gives 1, 99 gives 2, 999 gives 3.
        digits = when {
            size < 10 -> 1
            size < 100 -> 2
            size < 1000 -> 3
            else -> throw IllegalArgumentException("Max value $size is too large")
        }
    }

    override fun getName(): String = name
}
