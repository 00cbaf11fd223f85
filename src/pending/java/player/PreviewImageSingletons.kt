package player

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ui.icons.LocalAlternativeIcons

internal object PreviewImageSingletons {
    /**
     * The alternative icon set picks between two drawable resources, both labelled for
     * accessibility with the back string.
     */
    val backButtonIcon: @Composable G.z0.(Color) -> Unit = { tint: Color ->
        X.q0.b(
            S0.c.a(
                if (LocalAlternativeIcons.current) {
                    2131231712
                } else {
                    2131231710
                },
            ),
            Cd.A.C(R.string.back),
            tint = tint,
        )
    }
}
