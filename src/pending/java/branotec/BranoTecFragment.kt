package branotec

import N0.h2_2

import T9.B_2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

import fragments.destroyFragment

import theme.AppTheme

class BranoTecFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = inflater.context
        val view = ComposeView(context, null, 6)
        view.setViewCompositionStrategy(h2_2.c_2.a)
        val content = object : ia.p_2<a0.h_2, Int, B_2> {
            override fun invoke(composer: a0.h_2, changed: Int): B_2 {
                if ((changed and 3) == 2 && composer.u()) {
                    composer.w()
                } else {
                    AppTheme.provide(
                        null, null,
                        i0.c_2.b(-980647920, FragmentContentLambda(this@BranoTecFragment), composer),
                        composer, 384
                    )
                }
                return B_2.a
            }
        }
        // The ComposeView renders the app theme around FragmentContentLambda.
        view.setContent(i0.b_2(-702155361, content, true))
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
