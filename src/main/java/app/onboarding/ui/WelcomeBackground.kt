package app.onboarding.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

/**
 * Full-screen backdrop of the tablet welcome message, in the palette's medium colour like the
 * phone layouts' own background.
 */
@Composable
fun WelcomeBackground() {
    Box(modifier = Modifier.fillMaxSize().selrilixBackground(0.dp) { medium })
}
