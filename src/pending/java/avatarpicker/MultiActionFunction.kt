/*
 * Computes one of nine values from a single target, chosen by an integer action code, and returns
 * it as Any?. The caller must cast the result to what the code produces. Branches that only cause
 * effects, such as finishing the activity, sending a favorite event or pressing back, return Unit.
 * Code 2 turns the user profiles fragment's parcelable arguments into Koin parameters. Code 6
 * creates a Koin scope whose id is kept in the program page fragment's arguments. The default
 * branch reads a Float state. A target of the wrong type fails with ClassCastException.
 */
package avatarpicker

import Hb.I_2
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.film.ui.UiEvent
import modifiers.thinShadow
import app.navigation.legacy.UserProfilesNavigationModelLegacy
import app.common.NavigationModel
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import no.renrolor.tv.core.common.navigation.model.SearchNavigationModel
import no.renrolor.tv.core.common.navigation.model.UserProfilesScreenDataTv
import app.onboarding.ui.NavigationFragment
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier
import app.program.ProgramPageFragment
import searchnavigation.createSearchArguments
import series.tv.SeriesFragmentAndroidTv
import style.ShadowStyle
import profile.tv.UserProfilesFragment
import java.util.UUID

class MultiActionFunction(
    private val action: Int,
    private val target: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (action) {
            0 -> {
                val navigationModel = target
                // The cast allows null, so a null target is valid here, and only whether a model
                // is present is passed to the call below.
                navigationModel as NavigationModel?

                I_2.l(navigationModel != null)
            }

            1 -> {
                val navigationFragment = target
                navigationFragment as NavigationFragment

                // If the fragment has no activity, nothing finishes, yet Unit is still returned.
                navigationFragment.activity?.finish()
                Unit
            }

            2 -> {
                val userProfilesFragment = target
                userProfilesFragment as UserProfilesFragment

                val tag = UserProfilesFragment::class
                val message = "Missing NavigationModel argument for $tag. Expected NavigationModel with argumentKey: argument:navigationModel"
                val arguments = userProfilesFragment.arguments
                    ?: throw IllegalStateException(message)
                // 33 is the API level where the typed getParcelable overload exists; older
                // releases cast the untyped result, so a wrong type becomes null and throws below.
                val navModel = (
                    if (Build.VERSION.SDK_INT >= 33) {
                        arguments.getParcelable("argument:navigationModel", UserProfilesNavigationModelLegacy::class.java)
                    } else {
                        arguments.getParcelable<Parcelable>("argument:navigationModel") as? UserProfilesNavigationModelLegacy
                    }
                ) ?: throw IllegalStateException(message)

                // A target that converts to null falls back to NavigationModelTv.Frontpage(0).
                val navigationModelTotargetAfterSelection = navModel.navigationTargetAfterSelection.toNavigationModel()
                    ?: NavigationModelTv.Frontpage(0)
                val userProfilesScreenData = UserProfilesScreenDataTv(
                    navigationModelTotargetAfterSelection,
                    navModel.isInStartupMode,
                    navModel.profileLoggedOutText,
                )

                // The screen data is wrapped as Koin injection parameters for the user profiles
                // screen.
                parametersOf(userProfilesScreenData)
            }

            3 -> {
                val searchNavigationModel = target
                searchNavigationModel as SearchNavigationModel

                createSearchArguments(searchNavigationModel)
            }

            4 -> {
                val shadowStyle = target
                shadowStyle as ShadowStyle

                Modifier.thinShadow(shadowStyle)
            }

            5 -> {
                val onEvent = target
                onEvent as (UiEvent) -> Unit

                onEvent.invoke(
                    UiEvent.FavoriteClicked,
                )
                Unit
            }

            6 -> {
                val programPageFragment = target
                programPageFragment as ProgramPageFragment

                // The fragment's own Koin is used when it is a KoinComponent; otherwise the global
                // context is used.
                val koin = if (programPageFragment is KoinComponent) {
                    programPageFragment.getKoin()
                } else {
                    GlobalContext.get()
                }

                // A stored id is reused, so a recreated fragment gets the same scope id. A new
                // UUID is written back only while state is not saved, because Fragment rejects new
                // arguments after that. Without that write, the next call draws another random id.
                val scopeId = programPageFragment.arguments?.getString("KOIN_SCOPE_ID")
                    ?: UUID.randomUUID().toString().also { randomId ->
                        if (!programPageFragment.isStateSaved) {
                            programPageFragment.arguments = (programPageFragment.arguments ?: Bundle()).also { bundle ->
                                bundle.putString("KOIN_SCOPE_ID", randomId)
                            }
                        }
                    }

                // The scope is created under the qualifier "PROGRAM_PAGE_SCOPE" with the id chosen
                // above.
                koin.createScope(scopeId, StringQualifier("PROGRAM_PAGE_SCOPE"))
            }

            7 -> {
                val seriesFragmentAndroidTv = target
                seriesFragmentAndroidTv as SeriesFragmentAndroidTv

                // Routes the back press through the activity's dispatcher, so registered callbacks
                // handle it first; with no activity, nothing happens.
                seriesFragmentAndroidTv.activity?.onBackPressedDispatcher?.onBackPressed()
                Unit
            }

            else -> {
                // Every code outside 0 to 7 lands here and returns the state's current value, read
                // at call time.
                val floatState = target
                floatState as State<Float>

                floatState.value
            }
        }
    }
}
