package branotec

import fragmentutil.destroyFragment
import androidx.compose.runtime.Composer

/**
 * Fragment content that shows the player screen and destroys the fragment when it is dismissed.
 */
class FragmentContentLambda(
    @JvmField val fragment: BranoTecFragment,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int): Unit {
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
            if (fragmentChanged || cached === Composer.Empty) {
                cached = fragment::destroyFragment
                composer.C(cached)
            }
            val reference = cached as pa.g_2<*>
            composer.B()
            PlayerScreen(reference as Function0<*>, composer, 0)
        }
        return Unit
    }
}
