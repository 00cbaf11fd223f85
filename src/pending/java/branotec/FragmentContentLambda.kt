package branotec

import fragmentutil.destroyFragment
import androidx.compose.runtime.Composer
import kotlin.reflect.KFunction

/**
 * Fragment content that shows the player screen and destroys the fragment when it is dismissed.
 */
class FragmentContentLambda(
    @JvmField val fragment: BranoTecFragment,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int): Unit {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(5004770)
            val fragment = this.fragment
            val fragmentChanged = composer.changedInstance(fragment)
            var cached: Any? = composer.rememberedValue()
            // The destroyFragment reference is rebuilt only when the fragment changes. This keeps
            // onDismiss stable for PlayerScreen, so its visibility handler is not recreated on
            // every recomposition.
            if (fragmentChanged || cached === Composer.Empty) {
                cached = fragment::destroyFragment
                composer.updateRememberedValue(cached)
            }
            val reference = cached as KFunction<*>
            composer.endReplaceGroup()
            PlayerScreen(reference as Function0<*>, composer, 0)
        }
        return Unit
    }
}
