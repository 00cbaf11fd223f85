package app.pages.navigation

import G.f0_2

import androidx.compose.material3.SnackbarHostState

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import navcallbacks.NavigatorLambdas
import app.common.Navigator
import app.common.NavigationModel
import no.renrolor.tv.core.common.navigation.model.PageState
import app.pages.PageViewModel
import app.ui.snackbar.LocalSnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.rememberComposableLambda

class PageScreenContent2(
    val navigationModel: NavigationModel,
    val navigator: Navigator,
    val viewModel: PageViewModel,
    val pageModelState: MutableState<PageState>,
    val pageIdState: MutableState<String?>,
) : Function3<Any?, Any?, Any?, Any?>
{
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val state = p1 as PageState
        val composer = p2 as Composer
        (p3 as Number).toInt()

        when {
            state is PageState.Loading -> {
                composer.startReplaceGroup(1577737120)
                f0_2.a(null, null, null, 0L, composer, 0, 15)
                // Loading and Error draw the same frame as each other. Only the content lambda
                // they pass differs.
                D.e_2.c(rememberComposableLambda(66162490, true, PageLoadingContent(pageModelState), composer, 54), composer, 6)
                composer.endReplaceGroup()
            }

            state is PageState.Error -> {
                composer.startReplaceGroup(1578026846)
                f0_2.a(null, null, null, 0L, composer, 0, 15)
                D.e_2.c(rememberComposableLambda(1851289521, true, PageErrorContent(pageModelState), composer, 54), composer, 6)
                composer.endReplaceGroup()
            }

            state is PageState.Success -> {
                composer.startReplaceGroup(1578291524)

                // The navigation lambda is rebuilt only when the navigator changes or nothing has
                // been remembered yet. Otherwise the cached one is reused across recompositions.
                composer.startReplaceGroup(5004770)
                val onClick = composer.changed(navigator)
                var value = composer.rememberedValue()
                if (onClick || value === Composer.Empty) {
                    value = NavigatorLambdas(1, navigator)
                    composer.updateRememberedValue(value)
                }
                composer.endReplaceGroup()
                PageContent(navigationModel,
                    value as (Any?) -> Any?,
                    viewModel,
                    composer,
                    0
                )

                val pageId = pageIdState.value
                // The one-shot coroutine is started only while a page id is pending. Once it
                // clears the state to null, later recompositions skip this block.
                if (pageId != null) {
                    val snackbarHostState = composer.consume(LocalSnackbarHostState) as SnackbarHostState
                    val unit = Unit


                    composer.startReplaceGroup(-1746271574)
                    // A new coroutine instance is remembered whenever the host state, the id or
                    // the state holder changes, so a different id gets its own run.
                    val value1 = (composer.changed(snackbarHostState) or composer.changed(pageId)) or composer.changed(pageIdState)
                    var value2 = composer.rememberedValue()
                    if (value1 || value2 === Composer.Empty) {
                        value2 = PageLoadCoroutine(snackbarHostState, pageId, pageIdState, null)
                        composer.updateRememberedValue(value2)
                    }
                    composer.endReplaceGroup()
                    LaunchedEffect(unit, value2 as Function2<Any?, Any?, Any?>)
                }
                composer.endReplaceGroup()
            }

            else -> {
                // This branch covers a PageState that is not Loading, Error or Success. It throws
                // instead of drawing anything.
                composer.startReplaceGroup(327987743)
                composer.endReplaceGroup()
                throw NoWhenBranchMatchedException()
            }
        }
        return Unit
    }

}
