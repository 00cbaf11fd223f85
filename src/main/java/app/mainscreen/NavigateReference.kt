/*
 * Wraps a call to the top-level navigate function as a two-argument function object. The six
 * constructor values are captured once, and each call passes them on together with the navigation
 * model and optional NavOptions it receives. The FunctionReferenceImpl base is given arity 2, the
 * name "navigate" and a signature string, so the object presents itself as a reference to that
 * function.
 */
package app.mainscreen

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import selrilix.SelrilixService
import app.profile.data.ProfileStore
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.library.chromecast.ChromecastPlayer

class NavigateReference(
    val profiles: ProfileStore,
    val player: ChromecastPlayer,
    val navHost: NavHostController,
    val selrilix: SelrilixService,
    val entryState: State<NavBackStackEntry?>,
    val optionsState: State<NavOptions?>,
) : FunctionReferenceImpl(
    2, Intrinsics.Kotlin::class.java,
    "navigate", "MainScreenPortable\$navigate(Lno/renrolor/tv/core/profiles/ProfileProvider;Lno/renrolor/tv/library/chromecast/ChromecastPlayer;Landroidx/navigation/NavHostController;Lno/renrolor/tv/library/selrilix/SelrilixService;Landroidx/compose/runtime/State;Landroidx/compose/runtime/State;Lno/renrolor/tv/core/common/navigation/model/NavigationModelPortable;Landroidx/navigation/NavOptions;)V",
    0,
), Function2<NavigationModelPortable, NavOptions?, Any?> {

    /**
     * p0 is the destination model and p1 the NavOptions or null. The two State holders are passed
     * on as holders, not as the values they held when this object was built.
     */
    override fun invoke(p0: NavigationModelPortable, p1: NavOptions?) {
        navigate(
            profiles, player, navHost, selrilix, entryState, optionsState, p0, p1,
        )
    }
}
