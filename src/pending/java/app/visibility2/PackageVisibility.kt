/*
 * Defines a package-level visibility that shows a fixed display string, ranks itself against other
 * visibilities and reports protected as its effective visibility.
 */
package app.visibility2

import serialization.primitives.CardListView
import visibility.TabRowComposable

class PackageVisibility(name: String?, isStatic: Boolean) :
    CardListView(name, isStatic) {
    override fun getDisplayName(): String {
        return "public/*package*/"
    }

    override fun compareVisibility(visibility: CardListView): Int? {
        // Private visibilities rank below this one, all others above.
        return if (this === visibility) {
            // Identity, not equality, decides the tie, so only this same instance compares as 0.
            0
        } else {
            // read kept for its class initialization
            TabRowComposable.serializersModule
            // Example: comparing PACKAGE with PRIVATE or LOCAL gives 1, and comparing it with
            // PROTECTED gives -1.
            if (visibility === TabRowComposable.PRIVATE || visibility === TabRowComposable.LOCAL) {
                1
            } else {
                -1
            }
        }
    }

    override fun getEffectiveVisibility(): CardListView {
        return TabRowComposable.PROTECTED
    }

    companion object {
        /**
         * The shared instance, named package and created with the static flag false.
         */
        @JvmField
        val PACKAGE: PackageVisibility? = PackageVisibility("package", false)
    }
}
