/*
 * Runs one of seven no-argument actions, chosen by an integer code. Each code casts the two
 * constructor values to the types it expects, and wrong types fail with ClassCastException. The
 * branches do the following: call a callback and then track an avatar-picker skip event; open the
 * user profiles fragment's navigation model; open the player for an EPG entry; pass a region to a
 * selection callback; react to a completed list preference; pass a from-beginning player model to
 * a callback. Any other code resets two Compose states to null.
 */
package avatarpicker

import androidx.compose.runtime.MutableState
import app.analytics.login.ProfileTracker
import app.epg.ui.SuperEpgEntry
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType
import no.renrolor.tv.core.common.navigation.model.WatchFromBeginningNavigationModel
import app.teltero.TelteRoUiModel as RegionSetting
import app.listpref.ListPrefDialogModel
import app.listpref.SettingsFragment
import profile.tv.UserProfilesFragment

class MultiActionRunnable(
    private val action: Int,
    private val first: Any,
    private val second: Any,
) : () -> Unit {

    override fun invoke() {


        when (action) {


            0 -> {
                val toLogin = first
                val avatarPickerViewModel = second

                toLogin as () -> Unit
                avatarPickerViewModel as AvatarPickerViewModel

                // The callback runs before tracking, and the tracker is taken from the view model
                // rather than passed in.
                toLogin.invoke()

                ProfileTracker.trackEvent(
                    avatarPickerViewModel.userProfilesTracker,
                    category = "avatar-picker",
                    action = "skip",
                    label = null,
                    value = null,
                )

            }

            1 -> {
                val userProfilesFragment = first
                val navigationModelTargetAfterSelection = second

                navigationModelTargetAfterSelection as LogoAnimationType

                userProfilesFragment as UserProfilesFragment

                // Only the showBranoTecAtEnd flag of the LogoAnimationType is forwarded, not the
                // type itself.
                UserProfilesFragment.openNavigationModel(userProfilesFragment, navigationModelTargetAfterSelection.showBranoTecAtEnd)


            }



            2 -> {
                val openPlayer = first
                val superepgentry = second
                openPlayer as (SuperEpgEntry) -> Unit
                superepgentry as SuperEpgEntry
                openPlayer.invoke(superepgentry)

            }



            3 -> {
                val onSelect = first

                val setRegion = second

                onSelect as (RegionSetting) -> Unit
                setRegion as RegionSetting
                onSelect.invoke(setRegion)


            }

            4 -> {
                val additionalPref = first
                val settingsFragment = second
                additionalPref as ListPrefDialogModel
                settingsFragment as SettingsFragment


                // A preference flagged restartAppOnComplete attaches the fragment's service with
                // its context, and requireContext throws if the fragment is detached. Any other
                // preference only notifies the view model of a settings change.
                if (additionalPref.restartAppOnComplete) {
                    settingsFragment.service.attach(
                        settingsFragment.requireContext(),
                    )
                } else {
                    settingsFragment.viewModel.notifySettingsChanged()
                }

            }

            5 -> {
                val onAddToFavorite = first
                val navModel = second
                onAddToFavorite as (PlayerNavigationModel) -> Unit
                navModel as WatchFromBeginningNavigationModel

                // The callback receives the nested fromBeginningPlayerNavigationModel, not the
                // wrapper model.
                onAddToFavorite.invoke(navModel.fromBeginningPlayerNavigationModel)
            }


            else -> {
                // Reached for every code outside 0 to 5, negatives included; both states are set
                // to null in order.
                val show = first
                val closed = second
                show as MutableState<Any?>
                closed as MutableState<Any?>

                show.value = null
                closed.value = null
            }


        }
    }

}
