package app.error.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.R
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles

/**
 * Full-screen error for TV: the model's title and message, a primary button that retries and a
 * secondary one that goes back. The primary button takes focus when shown, so the remote can act
 * at once; with enabled false neither button reacts.
 */
@Composable
fun ErrorViewTv(
    model: ErrorUiModel,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val dimensions = LocalNrkDimensions.current
    val focusRequester = remember { FocusRequester() }
    Column(
        modifier = modifier.fillMaxSize().testTag("ErrorViewTvTestTag"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = model.errorTitle,
            textAlign = TextAlign.Center,
            style = TypographyStyles.cache.current.title2,
        )
        Text(
            text = model.errorMessage,
            modifier = Modifier.padding(top = dimensions.nrkExtraSmall),
            textAlign = TextAlign.Center,
            style = TypographyStyles.cache.current.body,
        )
        Row(
            modifier = Modifier.padding(top = dimensions.nrkMediumLarge),
            horizontalArrangement = Arrangement.spacedBy(dimensions.nrkExtraSmall),
        ) {
            Button(
                onClick = onPrimaryAction,
                enabled = enabled,
                modifier = Modifier.focusRequester(focusRequester),
            ) {
                Text(stringResource(R.string.retry))
            }
            OutlinedButton(onClick = onSecondaryAction, enabled = enabled) {
                Text(stringResource(R.string.back))
            }
        }
    }
    // Keyed on the model, so a new error moves focus to its retry button again.
    LaunchedEffect(model) {
        if (enabled) focusRequester.requestFocus()
    }
}
