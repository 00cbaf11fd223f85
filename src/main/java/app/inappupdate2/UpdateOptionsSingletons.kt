/*
 * Builds a composable test screen for overriding the flexible and immediate in-app update version
 * numbers. Two nullable Long states, content for flexible and version for immediate, are first
 * filled from the injected InAppUpdateDataStore and then edited through number text fields. Each
 * change to either state relaunches a keyed effect that writes that value back to the store. A
 * Clear button nulls both overrides, and a last button passes the current context to an injected
 * ContextConsumer. The small label lambdas above supply the field and button texts.
 */
package app.inappupdate2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.compose3.PrimaryLargeSelrilixButton
import app.inappupdate.InAppUpdateDataStore
import app.modifiers.screenContainer
import app.common.ContextConsumer
import app.theme.LocalNrkDimensions
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentIndex
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import org.koin.compose.koinInject

val flexible: @Composable () -> Unit = {
    Text("Flexible")
}

val immediate: @Composable () -> Unit = {
    Text("Immediate")
}

val Clear: @Composable RowScope.(Color) -> Unit = { contentColor ->
    Text("Clear", color = contentColor)
}

val RestartApp: @Composable RowScope.(Color) -> Unit = { contentColor ->
    Text("Restart app", color = contentColor)
}

val appUpdateTestContent: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .selrilixBackground(0.dp, remember { BackgroundColorLambda })
            .padding(LocalNrkDimensions.current.defaultPageMargin)
            .screenContainer(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        val viewModel: InAppUpdateDataStore = koinInject()
        val appRestarter: ContextConsumer = koinInject()
        val context = LocalContext.current
        val content = remember { mutableStateOf<Long?>(null) }
        val version = remember { mutableStateOf<Long?>(null) }
        // Keyed on Unit, so the load runs once each time this content enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            LoadUpdateStateCoroutine(content, version, viewModel)
        }
        // Stores each override again whenever its value changes
        LaunchedEffect(content.value) {
            // This effect also runs on first composition, while content is still null, and a key
            // change cancels any write still in progress before the new one starts.
            SetFlexibleUpdateCoroutine(content, viewModel)
        }
        LaunchedEffect(version.value) {
            SetImmediateUpdateCoroutine(viewModel, version)
        }
        Text("Override flexible or immediate versions to test that in-app updates work before updating remote config")
        // toLongOrNull turns empty, non-numeric or out-of-range text into null, so typing "12a"
        // after "12" clears the override and the field shows empty text.
        TextField(
            value = if (content.value != null) content.value.toString() else "",
            onValueChange = { content.value = it.toLongOrNull() },
            modifier = Modifier.focusContentIndex(Pair(0, 0)),
            label = flexible,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        )
        TextField(
            value = if (version.value != null) version.value.toString() else "",
            onValueChange = { version.value = it.toLongOrNull() },
            label = immediate,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        )
        // Nulling both states changes both effect keys, so null is written to the store for both
        // overrides.
        PrimaryLargeSelrilixButton(
            onClick = {
                content.value = null
                version.value = null
            },
            content = Clear,
        )
        PrimaryLargeSelrilixButton(
            onClick = { appRestarter.attach(context) },
            content = RestartApp,
        )
    }
}
