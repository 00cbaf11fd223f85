package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import no.renrolor.tv.R

/**
 * The app's logo heading a full-screen choice: above it in portrait (clear of the status bar), at
 * its start edge in landscape (clear of a side navigation bar).
 */
@Composable
fun BrandHeader(isPortrait: Boolean, modifier: Modifier = Modifier) {
    val side = if (isPortrait) WindowInsetsSides.Top else WindowInsetsSides.Start
    Image(
        painter = painterResource(R.drawable.ic_nrk_tv_logo),
        contentDescription = stringResource(R.string.nrktv_logo_title),
        modifier = modifier.windowInsetsPadding(WindowInsets.systemBars.only(side)),
    )
}
