/*
 * Reads the navigation model passed in the fragment's arguments, works out where to go after a
 * profile is picked, removes the fragment and sends the activity there. On API 33 and later the
 * model comes from LoginNavigationBundleKt.getPageNavigationModel. On older versions it comes from
 * the deprecated Bundle.getParcelable under the key argument:navigationModel. A missing bundle or
 * missing model ends in an IllegalStateException.
 */
package app.onboarding.ui

import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import fragmentutil.destroyFragment
import app.login4.LoginRepository
import app.common.NavigationModel
import app.navigation.legacy.UserProfilesNavigationModelLegacy
import navigation.navigateTo
import app.common.checkEditAvatarNavigation as resolveNavigationTarget
import app.profile.data.ProfileDataSource
import app.profiles.isBranoTecTarget
import kotlinx.coroutines.CoroutineScope
import no.renrolor.tv.core.common.NavigationType
import org.koin.android.ext.android.get

class NavigateToTargetCoroutine(private val fragment: Fragment, private val showWelcome: Boolean, private val activity: FragmentActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val errorMessage = "Missing NavigationModel argument for " + this.fragment::class + ". Expected NavigationModel with argumentKey: argument:navigationModel"
        val arguments = this.fragment.getArguments()
        var pageNavModel: NavigationModel? = null
        if (arguments != null) {
            var parcelable: Parcelable? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                parcelable = LoginNavigationBundleKt.getPageNavigationModel(arguments) as Parcelable?
            } else {
                @Suppress("DEPRECATION")
                val it = arguments.getParcelable<Parcelable>("argument:navigationModel")
                // Any parcelable of another type is dropped, which leaves the model null and leads
                // to the exception below.
                if (it is UserProfilesNavigationModelLegacy) {
                    parcelable = it
                }
            }
            pageNavModel = parcelable as NavigationModel?
        }
        if (pageNavModel != null) {
            // The target is resolved from the login repository and profile data source fetched
            // through Koin on the fragment, the model's navigationTargetAfterSelection and the
            // welcome flag.
            val navModel = resolveNavigationTarget(this.fragment.get<LoginRepository>(), this.fragment.get<ProfileDataSource>(), (pageNavModel as UserProfilesNavigationModelLegacy).navigationTargetAfterSelection, this.showWelcome)
            // The fragment is removed before any navigation starts.
            this.fragment.destroyFragment()
            this.activity.navigateTo(navModel)
            // The welcome video overlay is requested only after the main target, and only when
            // showWelcome is set and isBranoTecTarget accepts the resolved target.
            if (this.showWelcome && isBranoTecTarget(navModel)) {
                this.activity.navigateTo(NavigationModel(NavigationType.WELCOME_VIDEO_OVERLAY))
            }
        } else {
            throw IllegalStateException(errorMessage.toString())
        }
    }
}
