/*
 * Wraps a tagged value as both a single-segment DASH segment index and a source element with no
 * source file. Segment queries answer as if there is exactly one segment, numbered 0 and starting
 * at time 0, with no known next-availability time. The kind field matters only to toString, which
 * reads kind 2 as a package fragment. The secondary constructor builds that kind from a
 * LazyJavaPackageFragment.
 */
package app.time

import androidx.media3.common.C
import androidx.media3.exoplayer.dash.DashSegmentIndex
import androidx.media3.exoplayer.dash.manifest.RangedUri
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile

class PackageFragmentHolder(@JvmField val kind: Int, @JvmField val value: Any?) : DashSegmentIndex, SourceElement {

    constructor(packageFragment: LazyJavaPackageFragment) : this(2, packageFragment)

    override fun getTimeUs(time: Long): Long = 0

    /**
     * The single segment's duration is simply the second argument.
     */
    override fun getDurationUs(time: Long, position: Long): Long = position

    override fun getSegmentNum(time: Long, none: Long): Long = 0

    /**
     * Unknown (C.TIME_UNSET) for every input.
     */
    override fun getNextSegmentAvailableTimeUs(time: Long, timeUs: Long): Long = C.TIME_UNSET

    /**
     * Casts value to RangedUri, so this fails with ClassCastException when value holds another type,
     * such as the LazyJavaPackageFragment of kind 2.
     */
    override fun getSegmentUrl(time: Long): RangedUri = value as RangedUri

    override fun getFirstAvailableSegmentNum(time: Long, duration: Long): Long = 0

    override fun isExplicit(): Boolean = true

    override fun getFirstSegmentNum(): Long = 0

    override fun getSegmentCount(time: Long): Long = 1

    override fun getAvailableSegmentCount(time: Long, duration: Long): Long = 1

    override fun getContainingFile(): SourceFile = SourceFile.NO_SOURCE_FILE

    override fun toString(): String {
        return when (kind) {
            2 -> {
                val fragment = value as LazyJavaPackageFragment
                // Prints the fragment, then the key set of its binary class map, cast to Map.
                fragment.toString() + ": " + (fragment.`getBinaryClasses$descriptors_jvm`() as Map<*, *>).keys
            }
            else -> super.toString()
        }
    }
}
