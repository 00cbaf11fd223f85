/*
 * Fades in an episode list with a layout animation: startEntranceAnimation loads the animation and
 * hides the list, and 10 ms later startAnimationAction restores alpha and schedules the animation
 * while animationStarted is false.
 */
package no.renrolor.tv.seriesandroidtv.episodeslist.sequential

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import no.renrolor.sytatro.tv.SytaTroRecyclerView
import no.renrolor.tv.R
import app.tasks.safelyPostDelayed

internal class AnimatedSytaTroRecyclerView(context : Context, attrs : AttributeSet) :
    SytaTroRecyclerView(context, attrs) {

    private var animationStarted = false
    val startAnimationAction = {
        if (!animationStarted) {
            alpha = 1f
            scheduleLayoutAnimation()
        }
    }

    fun startEntranceAnimation() {
        layoutAnimation =
                AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_episode_list)
        // The list stays invisible until the delayed action runs, so items appear only through the
        // animation.
        alpha = 0f
        safelyPostDelayed(10L) {
            startAnimationAction.invoke()
        }
    }
}
