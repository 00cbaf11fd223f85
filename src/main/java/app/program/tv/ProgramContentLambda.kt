package app.program.tv

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.navigation.legacy.ProgramPageNavigationModelLegacy
import app.ui.text.UiText
import feature.login.profile.animateThenNavigate
import app.theme.ColorSchemeLocal

// Composable content chosen by kind: 0 shows the program page for a ProgramFragment,
// any other value plays the logo animation for a MutableState<Boolean> visibility payload.
internal class ProgramContentLambda(
    private val kind: Int,
    private val payload: Any?,
) {
    /**
     * Any kind other than 0 is treated as the logo animation branch, so the payload must match the
     * kind or the unchecked cast fails at runtime.
     */
    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                val fragment = payload as ProgramFragment
                ColorSchemeLocal.ThemedAppContent {
                    // Shared by both lookups so a missing bundle and a missing or mistyped model
                    // fail with the same message.
                    val error: () -> Nothing = {
                        throw IllegalStateException(
                            "Missing NavigationModel argument for ${ProgramFragment::class}. " +
                                "Expected NavigationModel with argumentKey: argument:navigationModel",
                        )
                    }
                    val arguments = fragment.arguments ?: error()
                    // The typed getParcelable overload exists only from API 33; older releases
                    // need the deprecated call plus a safe cast, which yields null for a wrong
                    // type.
                    val legacyModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        arguments.getParcelable(
                            "argument:navigationModel",
                            ProgramPageNavigationModelLegacy::class.java,
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        arguments.getParcelable<Parcelable>("argument:navigationModel")
                            as? ProgramPageNavigationModelLegacy
                    }
                    val navigationModel = (legacyModel ?: error()).createNavigationModel()

                    // Keyed on the fragment so these callbacks are rebuilt only when a different
                    // fragment hosts the content, not on every recomposition.
                    val navigationReference =
                        remember(fragment) { ProgramNavigationReference(0, fragment) }
                    val showLoginToastCallback = remember<suspend (UiText) -> Unit>(fragment) {
                        { text -> ShowLoginToast(text, fragment).show() }
                    }
                    val showLoginMessageCallback = remember<suspend (UiText) -> Unit>(fragment) {
                        { text -> ShowLoginMessage(text, fragment).show() }
                    }
                    // The view model and Selrilix service take their defaults.
                    ProgramPageContent(
                        navigationModel,
                        navigationReference,
                        showLoginToastCallback,
                        showLoginMessageCallback,
                    )
                }
            }
            else -> {
                // Unchecked cast; the state object is shared, so the write made when the animation
                // finishes is seen by whoever owns it.
                val miniWindowState = payload as MutableState<Boolean>
                // Remembered without keys, so a new payload state on the same composition keeps
                // the first callback.
                val onFinished = remember { { miniWindowState.value = false } }
                animateThenNavigate(onFinished) {}
            }
        }
    }
}
