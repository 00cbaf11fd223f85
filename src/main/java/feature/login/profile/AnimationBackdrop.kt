package feature.login.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Covers the whole screen behind a login animation, so the screen underneath does not show through.
 */
@Composable
fun AnimationBackdrop() {
    Box(modifier = Modifier.fillMaxSize().background(Color.Black))
}
