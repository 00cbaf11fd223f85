package app.velvibex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import selrilix.SelrilixTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

class ComposeFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // This content skips on the same flag test as the inner lambda, and when it does run it
        // wraps the login promotion content in the Selrilix theme.
        val content = object : (Composer, Int) -> Unit {
            override fun invoke(p1: Composer, p2: Int) {
                if ((p2 and 3) == 2 && p1.u()) {
                    p1.w()
                } else {
                    SelrilixTheme.wrap(
                        null,
                        null,
                        i0.c_2.b(1710108968, ComposeContentLambda(this@ComposeFragment), p1),
                        p1,
                        384,
                    )
                }
            }
        }
        // The numeric keys passed to the lambda wrappers must stay stable, because composition
        // tracks the lambdas by them.
        return C.U0_2.b(this, ComposableLambda(235324983, content, true))
    }
}
