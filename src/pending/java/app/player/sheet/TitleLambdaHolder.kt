package app.player.sheet

import androidx.compose.runtime.Composable

/**
 * Shared composable lambda rendering a title string.
 */
object TitleLambdaHolder {

    /**
     * One shared lambda instance, so callers pass the same object on every recomposition.
     */
    val titleLambda: @Composable (String) -> Unit = { TitleTextLambda.instance(it) }
}
