/*
 * Defines a visibility created with the static flag that shows the protected-static string and
 * reports protected as its effective visibility, and it does not override comparison.
 */
package app.visibility2

import serialization.primitives.CardListView
import visibility.TabRowComposable

class ProtectedStaticVisibility(name: String?, isStatic: Boolean) :
    CardListView(name, isStatic) {
    override fun getDisplayName(): String {
        return "protected/*protected static*/"
    }

    override fun getEffectiveVisibility(): CardListView {
        return TabRowComposable.PROTECTED
    }

    companion object {
        /**
         * The shared instance, named protected_static and created with the static flag true.
         */
        @JvmField
        val PROTECTED_STATIC: ProtectedStaticVisibility? =
            ProtectedStaticVisibility("protected_static", true)
    }
}
