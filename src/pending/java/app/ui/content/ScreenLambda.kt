/*
 * A function object whose branch is chosen by kind, with captured as the object that branch works
 * on. Kinds 0 to 4 select a profile, conditionally run a captured callback, render a
 * SearchViewState onto SearchFragment's views, map an animated value to a horizontal offset, and
 * write a float into MotionState; any other kind dispatches on the argument. Each branch casts p1
 * and captured, so a caller must pair kind with matching types, or a ClassCastException is thrown.
 */
package app.ui.content

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.motion.MotionState
import app.onboarding.ui.UserProfilesViewModel
import app.profile.data.Profile
import search.ClickOrProgressReference
import search.SearchFragment
import app.search.SearchViewState
import app.search.ui.SearchAdapter
import app.ui.background.applyBackground
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory

/** Lambda bodies picked by [kind]; [captured] is the object each body works on. */
class ScreenLambda(val kind: Int, val captured: Any) : (Any?) -> Any? {
    /**
     * Side-effect branches return Unit; kind 3 returns an IntOffset.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { captured as UserProfilesViewModel; captured.selectProfile(p1 as Profile); Unit }
        1 -> {
            // The captured callback runs only when g() on the argument returns true; otherwise
            // nothing happens.
            if ((p1 as s0.K_2).g()) {
                (captured as () -> Unit)()
            }
            Unit
        }
        2 -> run {
            val vs = p1 as SearchViewState
            val vm = captured as SearchFragment
            // Visibility is set before any new composition loads, so a null animationRes keeps the
            // previous composition in place.
            vm.getBinding2().animationView.isVisible = vs.isAnimationVisible
            vs.animationRes?.let {
                val animationView = vm.getBinding2().animationView
                // The animation is loaded synchronously on the calling thread before it starts
                // playing.
                val composition = LottieCompositionFactory.fromRawResSync(animationView.context, it).value as LottieComposition
                animationView.setComposition(composition)
                animationView.playAnimation()
            }
            // The soft keyboard is hidden through the root view's window token only when the state
            // asks for it.
            if (vs.hideKeyboard) {
                val root = vm.getBinding2().root
                val imm = root.context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                imm.hideSoftInputFromWindow(root.windowToken, 0)
            }
            vm.getBinding2().loadingView.isVisible = vs.isLoading
            // A null title or message resource clears the text instead of leaving the previous
            // text.
            vm.getBinding2().titleText.text = vs.titleRes?.let { vm.getString(it) }
            vm.getBinding2().messageText.text = vs.messageRes?.let { vm.getString(it) }
            vm.getBinding2().hintView.isVisible = vs.isHintVisible
            vm.getBinding2().errorView.isVisible = vs.isErrorVisible
            vm.getBinding2().overlayView.isVisible = vs.isOverlayVisible
            applyBackground(vm.getBinding2().root, vs.rootBackground)
            applyBackground(vm.getBinding2().overlayView, vs.overlayBackground)
            // A null results list hides the list, while an empty list keeps it shown with no
            // items.
            vm.getBinding2().resultsList.isGone = vs.results == null
            // An existing SearchAdapter is reused; otherwise one is created once and installed, so
            // later states only submit new lists.
            vs.results?.let { list ->
                val adapter = vm.getBinding2().resultsList.adapter as? SearchAdapter
                    ?: SearchAdapter(
                        clickOrProgressReference = ClickOrProgressReference(vm),
                        onSearch = vm.getViewModel()::search,
                        onImpression = vm.getViewModel()::logImpression,
                    ).also { vm.getBinding2().resultsList.adapter = it }
                adapter.submitList(list)
            }
            Unit
        }
        3 -> {
            p1 as Density
            // Horizontal offset from the animated value, no vertical offset.
            IntOffset(((captured as z.b_2<*, *>).d() as Number).toFloat().toInt(), 0)
        }
        // The float argument is stored directly as the x position.
        4 -> { (captured as MotionState).position.x = p1 as Float; Unit }
        else -> {
            val scope = p1 as s0.f_2
            // When a() returns 4, b() is called on the scope; any other value is passed to
            // captured's b instead.
            if (scope.a() == 4) {
                scope.b()
            } else {
                val iMEKeyCode = scope.a()
                (captured as s0.D_2).b(iMEKeyCode)
            }
            Unit
        }
    }
}
