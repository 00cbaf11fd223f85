/*
 * Renders a page by its PageState: Loading and Error each call f0_2.a and then show loading or
 * error content for pageModelState, while Success shows PageContent with a NavigatorLambdas(1,
 * navigator) callback. On Success, a non-null pageIdState value also hands a PageLoadCoroutine to
 * a0.L_2.e, and that coroutine sets pageIdState back to null when it finishes.
 */
package app.pages.navigation

import G.f0_2

import X.x2_2

import a0.h_2
import a0.k0_2

import navcallbacks.NavigatorLambdas
import navigator.Navigator
import app.common.NavigationModel
import no.renrolor.tv.core.common.navigation.model.PageState
import app.pages.PageViewModel
import snackbar.LocalSnackbarHostState

class PageScreenContent2(
    val navigationModel: NavigationModel,
    val navigator: Navigator,
    val viewModel: PageViewModel<*>,
    val pageModelState: k0_2<PageState>,
    val pageIdState: k0_2<String?>,
) : Function3<Any?, Any?, Any?, Any?>
{
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val state = p1 as PageState
        val composer = p2 as h_2
        (p3 as Number).toInt()

        when {
            state is PageState.Loading -> {
                composer.K(1577737120)
                f0_2.a(null, null, null, 0L, composer, 0, 15)
                D.e_2.c(i0.c_2.b(66162490, PageLoadingContent(pageModelState), composer), composer, 6)
                composer.B()
            }

            state is PageState.Error -> {
                composer.K(1578026846)
                f0_2.a(null, null, null, 0L, composer, 0, 15)
                D.e_2.c(i0.c_2.b(1851289521, PageErrorContent(pageModelState), composer), composer, 6)
                composer.B()
            }

            state is PageState.Success -> {
                composer.K(1578291524)

                composer.K(5004770)
                val onClick = composer.J(navigator)
                var value = composer.g()
                // The callback is rebuilt only when composer.J(navigator) is true or composer.g()
                // yields h_2.a_2.a, then stored with composer.C; otherwise the stored one is
                // reused.
                if (onClick || value === h_2.a_2.a) {
                    value = NavigatorLambdas(1, navigator)
                    composer.C(value)
                }
                composer.B()
                PageContent(navigationModel,
                    value as (Any?) -> Any?,
                    viewModel,
                    composer,
                    0
                )

                val pageId = pageIdState.value
                // A null id skips this whole block.
                if (pageId != null) {
                    val snackbarHostState = composer.i(LocalSnackbarHostState) as x2_2
                    val unit = Unit


                    composer.K(-1746271574)
                    // Combined with or, not ||, so J is called on all three values every pass.
                    val value1 = (composer.J(snackbarHostState) or composer.J(pageId)) or composer.J(pageIdState)
                    var value2 = composer.g()
                    if (value1 || value2 === h_2.a_2.a) {
                        // The coroutine gets the id read above as a plain string, but clears
                        // through pageIdState itself.
                        value2 = PageLoadCoroutine(snackbarHostState, pageId, pageIdState, null)
                        composer.C(value2)
                    }
                    composer.B()
                    a0.L_2.e(composer, value2 as Function2<Any?, Any?, Any?>, unit)
                }
                composer.B()
            }

            else -> {
                // Any PageState outside Loading, Error and Success throws what A2.c_2.c returns.
                throw A2.c_2.c(327987743, composer)
            }
        }
        return Unit
    }

}
