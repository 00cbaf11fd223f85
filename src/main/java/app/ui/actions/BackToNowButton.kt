package app.ui.actions

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import app.theme.TypographyStyles

/** Takes the child live page's row back to what is on now. */
@Composable
fun BackToNowButton(onClick: () -> Unit) {
    Button(onClick = onClick) {
        Text(stringResource(R.string.child_live_back_to_now), style = TypographyStyles.cache.current.body)
    }
}
