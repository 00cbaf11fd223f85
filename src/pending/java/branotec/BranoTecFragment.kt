package branotec

import androidx.compose.ui.platform.ViewCompositionStrategy


import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

import fragmentutil.destroyFragment

import theme.AppTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda

class BranoTecFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = inflater.context
        val view = ComposeView(context, null, 6)
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        val content = object : Function2<Composer, Int, Unit> {
            override fun invoke(composer: Composer, changed: Int): Unit {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppTheme.provide(
                        null, null,
                        rememberComposableLambda(-980647920, true, FragmentContentLambda(this@BranoTecFragment), composer, 54),
                        composer, 384
                    )
                }
                return Unit
            }
        }
        // The ComposeView renders the app theme around FragmentContentLambda.
        view.setContent(ComposableLambda(-702155361, content, true))
        return view
    }

    /**
     * Every pause destroys the fragment, so the welcome video is never resumed after the app
     * returns to the foreground.
     */
    override fun onPause() {
        super.onPause()
        destroyFragment()
    }
}
