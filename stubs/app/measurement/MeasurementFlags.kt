// Stand-in for Play-services measurement flag internals of another version (not served: the served
// 22.1.0 has other flag classes, and keeps these package-private), merged into project classes by
// the shrinker. Flags stands in for the flag definitions class (its list of all flags, read only to
// make sure the class is initialised); FragmentSource for the flag value supplier interface
// (com.google.android.gms.measurement.internal.zzfx, `V zza()`); FlagSupplier for the same interface
// where the merged class also implements javax.inject.Provider, whose get() is taken. Only the
// members callers use.
package app.measurement

import java.util.Collections

/** The measurement flag definitions; [all] lists every flag. */
object Flags {
    @JvmField
    val all: MutableList<Any?> = Collections.synchronizedList(ArrayList())
}

/** Supplies the current value of one measurement flag. */
interface FragmentSource {
    fun get(): Any?
}

/** Supplies the current value of one measurement flag (as [FragmentSource], for Provider classes). */
interface FlagSupplier {
    fun supply(): Any?
}
