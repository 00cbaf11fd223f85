/*
 * A one-argument callback that switches on kind, casting both the argument and captured to the
 * types each kind expects, and always returning Unit. Kind 0 selects a profile, kind 1 navigates
 * to a model's target, kind 2 reports an error and posts a message, and kind 3 shows a toast.
 * Kinds 4 and 5 set a content description. Any other kind copies an entry animation onto a
 * graphics layer.
 */
package app.onboarding.ui

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.animation.EntryAnimation
import app.geometry.Logger2
import app.layout.ModifierLocalSupport
import app.common.NavigationModel
import app.navigation.tv.MainScreenNavigate
import app.navigation3.NavigationHandler
import app.navigation3.ToastResult
import app.profile.data.Profile
import app.tasks.ToastHelper
import devicecode.DeviceCodeUiModel
import no.renrolor.tv.androidtv.AndroidTvMainActivity
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel

class PickerFunction1(val kind: Int, val captured: Any) : ((Any?) -> Any?) {
    override fun invoke(p1: Any?): Any {
        if (kind == 0) {
            (captured as UserProfilesBottomSheet).getViewModel().selectProfile(p1 as Profile)
        } else if (kind == 1) {
            val target = (p1 as NavigationModel).toNavigationTarget()
            // A model with no navigation target is ignored.
            if (target != null) {
                (captured as MainScreenNavigate).invoke(target)
            }
        } else if (kind == 2) {
            val e = p1 as Throwable
            // The error is reported as non-fatal and the user only sees a message.
            ModifierLocalSupport.reportNonFatal("SafeForUserViewModel - unable to calculate safety", "", e, Logger2)
            val handler = captured as NavigationHandler
            // The message is posted to messageState rather than shown directly, paired with the
            // front page at index 0.
            handler.messageState.value = ToastResult(handler.resources.getString(R.string.settings_safe_for_all_error_message), PageNavigationModel.Frontpage(0))
        } else if (kind != 3) {
            if (kind == 4) {
                (p1 as SemanticsPropertyReceiver).contentDescription = captured as String
            } else if (kind != 5) {
                val layer = p1 as GraphicsLayerScope
                val animation = captured as EntryAnimation
                // One scale value drives both axes, so the layer scales uniformly.
                layer.scaleX = animation.scale.value
                layer.scaleY = animation.scale.value
                layer.alpha = animation.alpha.value
                layer.translationY = animation.offset.value
            } else {
                (p1 as SemanticsPropertyReceiver).contentDescription = (captured as DeviceCodeUiModel).activationCodeContentDescription
            }
        } else {
            val message = p1 as String
            ToastHelper.showToast(captured as AndroidTvMainActivity, message)
        }
        return Unit
    }
}
