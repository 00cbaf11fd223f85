// Stand-in for Play-services measurement flag internals of another version (not served: the served
// 22.1.0 has other flag holders, 55 flags instead of the app's 72 and more), merged into project
// classes by the shrinker. Each holder has a static instance `x`; `x.get()` (or, where the shrinker
// inlined the supplier, `x.w.w`) gives the flag values. Every flag returns its default (false or 0):
// nothing in the app reads these values for its own logic. Only the members callers use.
@file:Suppress("ClassName", "FunctionName")

package com.google.android.gms.internal.measurement

/** An instance supplier as inlined by the shrinker: [w] is the supplied instance. */
class SuppliedInstance(@JvmField val w: Any)

object D6_2 {
    @JvmStatic
    fun a(): Boolean = false
}

class Z5_2 private constructor() {
    fun get(): Values = Values

    object Values {
        fun c(): Long = 0L
        fun f(): Boolean = false
    }

    companion object {
        @JvmField
        val x = Z5_2()
    }
}

class l5_2 private constructor() {
    fun get(): Values = Values

    object Values {
        // Callers convert these with toInt(): Long flags.
        fun J(): Long = 0L
        fun o(): Long = 0L
        fun q0(): Long = 0L
        fun t0(): Long = 0L

        // Callers pass these on unconverted; their type is not known here.
        fun F(): Boolean = false
        fun N(): Boolean = false
        fun P(): Boolean = false
        fun Q(): Boolean = false
        fun R(): Boolean = false
        fun X(): Boolean = false
        fun e0(): Boolean = false
        fun f0(): Boolean = false
        fun l0(): Boolean = false
        fun r(): Boolean = false
        fun r0(): Boolean = false
        fun u(): Boolean = false
        fun z(): Boolean = false
    }

    companion object {
        @JvmField
        val x = l5_2()
    }
}

class i6_2 private constructor() {
    @JvmField
    val w = SuppliedInstance(j6_2())

    companion object {
        @JvmField
        val x = i6_2()
    }
}

class j6_2 {
    fun a(): Boolean = false
}

object N5_2 {
    @JvmStatic
    fun a(): Boolean = false
}

class u6_2 private constructor() {
    fun get(): Values = Values

    object Values {
        fun a(): Boolean = false
        fun b(): Boolean = false
    }

    companion object {
        @JvmField
        val x = u6_2()
    }
}

class A5_2 private constructor() {
    @JvmField
    val w = SuppliedInstance(B5_2())

    companion object {
        @JvmField
        val x = A5_2()
    }
}

class B5_2 {
    fun c(): Boolean = false
}

class T5_2 private constructor() {
    @JvmField
    val w = SuppliedInstance(U5_2())

    companion object {
        @JvmField
        val x = T5_2()
    }
}

class U5_2 {
    fun a(): Boolean = false
}

class x5_2 private constructor() {
    @JvmField
    val w = SuppliedInstance(y5_2())

    companion object {
        @JvmField
        val x = x5_2()
    }
}

class y5_2 {
    fun c(): Boolean = false
}

class r5_2 private constructor() {
    @JvmField
    val w = SuppliedInstance(s5_2())

    companion object {
        @JvmField
        val x = r5_2()
    }
}

class s5_2 {
    fun a(): Boolean = false
    fun b(): Boolean = false
}

class r6_2 private constructor() {
    @JvmField
    val w = SuppliedInstance(s6_2())

    companion object {
        @JvmField
        val x = r6_2()
    }
}

class s6_2 {
    fun a(): Boolean = false
}

// The same holder patterns under the names one merged class uses: instance.supplier.value (an
// inlined supplier), supplier.get() and a static value().
class SdkFlagsHolder private constructor() {
    @JvmField
    val supplier: Lazy<Any> = lazyOf(SdkFlags())

    companion object {
        @JvmField
        val instance = SdkFlagsHolder()
    }
}

class SdkFlags {
    fun value(): Boolean = false
}

class ServiceFlagsHolder private constructor() {
    fun get(): Values = Values

    object Values {
        fun value(): Boolean = false
    }

    companion object {
        @JvmField
        val supplier = ServiceFlagsHolder()
    }
}

object DefaultFlags {
    @JvmStatic
    fun value(): Boolean = false
}
