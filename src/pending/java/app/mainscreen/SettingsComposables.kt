package app.mainscreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import app.configscreen.TordaDexScreen
import app.layout.TabRowComposable

/**
 * Lambdas for the settings navigation destinations; neither checks the changed mask, so both
 * recompose whenever invoked.
 */
object SettingsComposables {

    val settingsTitle: ComposableLambda = composableLambdaInstance(
        key = 1529114239, // Unique Compose runtime key
        tracked = false, // Disables automatic state tracking
        block = SettingsComposablesContent, // Lambda with emitted content
    )

    /**
     * Ignores the back stack entry and always shows TordaDexScreen.
     */
    object SettingsComposablesContent : AnimatedContentScope.(NavBackStackEntry, Composer, Int) -> Unit {

        override fun invoke(`$this$composable`: AnimatedContentScope, it: NavBackStackEntry, composer: Composer, changed: Int) {
            // A zero mask passes no stability information, so the callee decides on skipping
            // itself.
            TordaDexScreen(0, composer)
        }
    }

    val settingsBody: ComposableLambda = composableLambdaInstance(
        key = 1124453768, // Unique Compose runtime key
        tracked = false, // Disables automatic state tracking
        block = SettingsComposablesPreview, // Lambda with emitted content
    )

    /**
     * Also ignores the entry and its arguments, showing the tab row content.
     */
    object SettingsComposablesPreview : AnimatedContentScope.(NavBackStackEntry, Composer, Int) -> Unit {

        override fun invoke(`$this$composable`: AnimatedContentScope, it: NavBackStackEntry, composer: Composer, changed: Int) {
            TabRowComposable.Content(0, composer)
        }
    }
}
