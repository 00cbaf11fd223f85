package landavan

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

class KoinFragmentFactory : FragmentFactory(), sj.a_2 {
    val koinScope: Dj.a_2? = null

    override fun getKoin(): rj.a_2 = sj.a_2.a_3.a()

    /**
     * A fragment the container can resolve wins; otherwise super instantiates by reflection, which
     * needs a no-argument constructor.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // Class.forName throws ClassNotFoundException for an unknown class name.
        val kClass = Class.forName(className).kotlin
        // Without an own scope, fall back to the root scope
        val fragment = if (koinScope != null) {
            koinScope.c(kClass) as Fragment?
        } else {
            sj.a_2.a_3.a().c.d.c(kClass) as Fragment?
        }
        if (fragment != null) {
            return fragment
        }
        return super.instantiate(classLoader, className)
    }
}
