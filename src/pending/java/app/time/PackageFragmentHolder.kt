package app.time

import G2.g_2
import H2.i_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement

class PackageFragmentHolder(@JvmField val kind: Int, @JvmField val value: Any?) : g_2, SourceElement {

    constructor(packageFragment: LazyJavaPackageFragment) : this(2, packageFragment)

    override fun b(time: Long): Long = 0

    override fun c(time: Long, position: Long): Long = position

    override fun d(time: Long, none: Long): Long = 0

    /**
     * This is -Long.MAX_VALUE, one above Long.MIN_VALUE, returned for every input.
     */
    override fun e(time: Long, timeUs: Long): Long = -9223372036854775807L

    /**
     * Casts value to i_2, so this fails with ClassCastException when value holds another type,
     * such as the LazyJavaPackageFragment of kind 2.
     */
    override fun f(time: Long): i_2 = value as i_2

    override fun g(time: Long, duration: Long): Long = 0

    override fun h(): Boolean = true

    override fun i(): Long = 0

    override fun j(time: Long): Long = 1

    override fun k(time: Long, duration: Long): Long = 1

    override fun toString(): String {
        return when (kind) {
            2 -> {
                // Kind 2 prints the fragment followed by the key set of the map read from E.
                val fragment = value as LazyJavaPackageFragment
                fragment.toString() + ": " + (fragment.`getBinaryClasses$descriptors_jvm`() as Map<*, *>).keys
            }
            else -> super.toString()
        }
    }
}
