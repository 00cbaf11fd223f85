/*
 * Builds a search row: a text field centred in a full-width box, with a button at its start that
 * feeds speech recognition results into the same text callback as typing. SearchField routes focus
 * into the field when the box is entered, hides the soft keyboard when the field loses focus and
 * hands Down key presses to the focus manager. SpeechButton owns a SpeechRecognizer tied to its
 * composition, starts or stops it on click, stops it when the button loses focus, and scales the
 * button up and down while listening. Recognition errors reach a snackbar through the errorText
 * state.
 */
package app.feature.imagecaption

import android.Manifest
import android.content.Intent
import android.os.Build
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import app.search2.searchInputTextField
import app.ui.text.UiText
import app.theme.Easings
import app.theme.LocalNrkDimensions
import app.compose3.ClickableButton
import app.ui.compose.LaunchedEffectIfNotNull
import app.ui.focus.handleBackFromNavbarToInternal
import app.ui.snackbar.LocalSnackbarHostState
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentIndex
import timber.log.Timber

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun SearchField(
    searchText: String,
    onTextChanged: (String) -> Unit,
    showSpeechButton: Boolean,
    firstSectionFocusRequester: FocusRequester,
    modifier: Modifier,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    Box(
        modifier = modifier
            .fillMaxWidth()
            // Entering the container moves focus to the text field
            .focusProperties { enter = { focusRequester } }
            .focusTarget(),
    ) {
        // Spoken results go to onTextChanged, the same callback as typing, so recognised speech
        // reaches the caller the same way typed text does.
        SpeechButton(
            onResult = onTextChanged,
            modifier = Modifier
                .padding(PaddingValues(start = LocalNrkDimensions.current.defaultPageMargin))
                .align(Alignment.CenterStart)
                .focusContentIndex(Pair(0, 0)),
        )
        // Kept from onFocusChanged so the key handler below acts only while the field itself holds
        // focus.
        var hasFocus by remember { mutableStateOf(false) }
        searchInputTextField(
            searchInputText = searchText,
            showClearButton = false,
            keyboardActions = KeyboardActions(),
            keyboardOptions = KeyboardOptions.Default,
            onTextChanged = onTextChanged,
            modifier = Modifier
                .onFocusChanged { focusState ->
                    hasFocus = focusState.isFocused
                    if (!focusState.isFocused) {
                        keyboardController?.hide()
                    }
                }
                .onKeyEvent { keyEvent ->
                    if (hasFocus && keyEvent.type == KeyEventType.KeyDown && keyEvent.key == Key.DirectionDown) {
                        keyboardController?.hide()
                        focusManager.moveFocus(FocusDirection.Down)
                    } else {
                        false
                    }
                }
                .focusRequester(focusRequester)
                .focusContentIndex(Pair(0, 1))
                .handleBackFromNavbarToInternal(showSpeechButton) {
                    firstSectionFocusRequester.requestFocus()
                }
                .align(Alignment.Center)
                .width(425.dp)
                .height(52.dp),
        )
    }
}

/**
 * Renders nothing when the device has no speech recognition; otherwise a button that toggles
 * listening, pulses while listening and reports errors through a snackbar.
 */
@Composable
private fun SpeechButton(
    onResult: (String) -> Unit,
    modifier: Modifier,
) {
    val context = LocalContext.current
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    var isListening by remember { mutableStateOf(false) }
    var isPulsing by remember { mutableStateOf(false) }
    val snackbarHostState = LocalSnackbarHostState.current
    var errorText by remember { mutableStateOf<UiText?>(null) }

    // showSnackbar suspends until the snackbar is dismissed; only then is errorText set back to
    // null, ready for the next error.
    LaunchedEffectIfNotNull(errorText) { error ->
        snackbarHostState.showSnackbar(error.resolve(context))
        errorText = null
    }

    // Check if speech recognition is available
    if (!SpeechRecognizer.isRecognitionAvailable(context)) {
        Timber.tag("SpeechRecognizer").d("Speech Recognition is not available")
    } else {
        // The permission result is ignored here; the launcher is only handed on to
        // SpeechErrorLambda.
        val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}
        val onError: (UiText) -> Unit = { errorText = it }
        val onListeningChanged: (Boolean) -> Unit = { isListening = it }

        // The listener below is remembered only per launcher, while onError and the other lambdas
        // are rebuilt on every recomposition; wrapping them in State lets the listener always call
        // the latest ones.
        val currentOnResult = rememberUpdatedState(onResult)
        val currentOnError = rememberUpdatedState(onError)
        val currentOnListeningChanged = rememberUpdatedState(onListeningChanged)
        val listener = remember(permissionLauncher) {
            SpeechRecognitionListener(
                SpeechErrorLambda(permissionLauncher, currentOnError, currentOnListeningChanged, 0),
                SearchItemLambda(0, currentOnListeningChanged, currentOnResult),
            )
        }
        // Keyed on listener and context, so a new launcher or context gives a new recognizer wired
        // to the new listener.
        val speechRecognizer = remember(listener, context) {
            SpeechRecognizer.createSpeechRecognizer(context).apply {
                setRecognitionListener(listener)
            }
        }

        // Built once per composition: free-form model, Norwegian language tag, partial results,
        // and language detection only from API 34, where that extra exists.
        val recognizerIntent = remember {
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM,
                )
                putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE,
                    "no-NO",
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    putExtra(
                        RecognizerIntent.EXTRA_ENABLE_LANGUAGE_DETECTION,
                        true,
                    )
                }
                putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
            }
        }

        // Destroys the recognizer this effect captured when the button leaves composition.
        DisposableEffect(Unit) {
            onDispose {
                speechRecognizer.destroy()
            }
        }

        // Stops listening when the button loses focus
        LaunchedEffect(isFocused) {
            // Both flags are cleared here as well, so the pulse stops without waiting on any
            // recognizer callback.
            if (!isFocused && isListening) {
                speechRecognizer.stopListening()
                isListening = false
                isPulsing = false
            }
        }

        // isPulsing follows isListening after each change; isListening itself is only set by the
        // listener callbacks and the focus effect above.
        LaunchedEffect(isListening) {
            isPulsing = isListening
        }

        // The transition runs all the time, going from 1 to 1.2 over 600 ms and back; the graphics
        // layer applies it only while pulsing.
        val scale by rememberInfiniteTransition(label = "speechListenerButton").animateFloat(
            initialValue = 1f,
            targetValue = 1.2f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 600, easing = Easings.easeDefault),
                repeatMode = RepeatMode.Reverse,
            ),
        )

        ClickableButton(
            modifier = modifier
                .size(LocalNrkDimensions.current.nrkMedium)
                .graphicsLayer {
                    // scale is read inside the layer block, so each animation frame updates the
                    // layer without recomposing the button.
                    val pulseScale = if (isPulsing) scale else 1f
                    scaleX = pulseScale
                    scaleY = pulseScale
                },
            interactionSource = interactionSource,
            onClick = {
                if (isListening) {
                    speechRecognizer.stopListening()
                } else {
                    speechRecognizer.startListening(recognizerIntent)
                }
            },
        ) {
            SpeechButtonIcon(isFocused = isFocused)
        }
    }
}
