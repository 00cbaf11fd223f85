package branotec

import T9.B_2
import fragments.destroyFragment

/**
 * Fragment content that shows the player screen and destroys the fragment when it is dismissed.
 */
class FragmentContentLambda(
    @JvmField val fragment: BranoTecFragment,
) : ia.p_2<a0.h_2, Int, B_2> {
    override fun invoke(composer: a0.h_2, changed: Int): B_2 {
        if ((changed and 3) == 2 && composer.u()) {
            composer.w()
        } else {
            composer.K(5004770)
            val fragment = this.fragment
            val fragmentChanged = composer.m(fragment)
            var cached: Any? = composer.g()
            // The destroyFragment reference is rebuilt only when the fragment changes. This keeps
            // onDismiss stable for PlayerScreen, so its visibility handler is not recreated on
            // every recomposition.
            if (fragmentChanged || cached === a0.h_2.a_2.a) {
                cached = fragment::destroyFragment
                composer.C(cached)
            }
            val reference = cached as pa.g_2<*>
            composer.B()
            PlayerScreen(reference as ia.a_2<*>, composer, 0)
        }
        return B_2.a
    }
}
