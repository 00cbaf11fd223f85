/*
 * A TextView that draws its text as individually animated characters instead of through the normal
 * text rendering. Each text change creates a CharacterGroup for the new text. Before that group is
 * added to the shared list, the groups already in the list start animating out. A
 * CharacterGroupLayoutRunnable is then scheduled through LayoutUtils. If the view is not laid out
 * yet, this work waits for a one-time layout listener. onDraw paints every character of every
 * group in the list with the view's paint, so outgoing and incoming text can overlap on screen.
 */
package no.renrolor.coreui.textviews

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat

import no.renrolor.tv.R

import np.AlphaOutUpdateListener
import np.AnimatedCharacter
import np.CharacterGroup
import np.CharacterGroupEndListener
import np.CharacterGroupLayoutRunnable
import np.OffsetOutUpdateListener
import np.ScaleOutUpdateListener

import ts.LayoutUtils

import vo.TextEffectStyleable

import gp.InterpolatorUtils

import ts.AnimationRegistry

class AnimatedTextSwitcherView @SuppressLint("WrongConstant") @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : AppCompatTextView(context, attrs) {

    /**
     * Read from TextEffect attribute index 1, defaulting to 1, and passed to each new
     * CharacterGroup.
     */
    private var effectMode: Int = 1
    private var characterGroups: ArrayList<CharacterGroup>? = null

    private val easeOutInterpolator: Interpolator
    private val easeInInterpolator: Interpolator
    private var delay: Long = 0

    init {
        easeOutInterpolator = AnimationUtils.loadInterpolator(context, R.anim.nrk_default_interpolator)
        easeInInterpolator =
            AnimationUtils.loadInterpolator(context, R.anim.nrk_default_interpolator_in)
        val a: TypedArray =
            context.theme.obtainStyledAttributes(attrs, TextEffectStyleable.TextEffect, 0, 0)
        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {
            effectMode = a.getInt(1, 1)
            delay = a.getInt(0, 0).toLong()
        } finally {
            a.recycle()
        }
        // 0 is Layout.BREAK_STRATEGY_SIMPLE.
        breakStrategy = 0
        // onDraw paints characters with this paint rather than through TextView, so the paint must
        // carry the text color.
        paint.color = currentTextColor

        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    /**
     * Animates the characters of the existing groups out, staggered per character,
     * and marks each animated group so it is not animated out again.
     */
    private fun animateCharacterGroupsOut(groups: ArrayList<CharacterGroup>, newGroup: CharacterGroup) {
        for (group in groups) {
            // Groups already marked as animating out are skipped, so a quick second setText does
            // not start their fade again.
            if (!group.isAnimatingOut) {
                val characters = group.characters
                var characterDelay = 0L
                for ((index, character) in characters.withIndex()) {
                    val alphaAnimator = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(300)
                    alphaAnimator.addUpdateListener(AlphaOutUpdateListener(character, this))
                    alphaAnimator.startDelay = characterDelay
                    AnimationRegistry.register(alphaAnimator, this)
                    // The character sinks by a quarter of the view height while fading. For
                    // example, at height 80 it moves down 20 px.
                    val yOffsetAnimator = ValueAnimator.ofFloat(0.0f, height / 4.0f).setDuration(300)
                    yOffsetAnimator.startDelay = characterDelay
                    yOffsetAnimator.addUpdateListener(OffsetOutUpdateListener(character, this))
                    InterpolatorUtils.setInterpolator(yOffsetAnimator, easeInInterpolator)
                    AnimationRegistry.register(yOffsetAnimator, this)
                    val scaleAnimator = ValueAnimator.ofFloat(1.0f, 0.4f).setDuration(300)
                    scaleAnimator.startDelay = characterDelay
                    scaleAnimator.addUpdateListener(ScaleOutUpdateListener(character))
                    InterpolatorUtils.setInterpolator(scaleAnimator, easeInInterpolator)
                    AnimationRegistry.register(scaleAnimator, this)
                    // Starts are staggered by 15 ms per character. The fifth character of a group
                    // starts at 60 ms and finishes at 360 ms.
                    characterDelay += 15
                    // Only the last character's scale animator gets the end listener. It starts
                    // latest, and every animator here runs 300 ms, so it finishes last. An empty
                    // group gets no listener but is still marked as animating out.
                    if (index == characters.size - 1) {
                        scaleAnimator.addListener(CharacterGroupEndListener(this, group))
                    }
                }
                group.isAnimatingOut = true
            }
        }
    }

    /**
     * Fades a character in, slides it up from a quarter of the height and grows it from 0.4 to 1
     * over 500 ms, all starting at globalDelay + offset. It returns offset + 15 so callers can
     * chain characters. For example, with globalDelay 100, offsets 0, 15 and 30 start at 100, 115
     * and 130 ms.
     */
    fun animateCharacter(character: AnimatedCharacter, offset: Long, globalDelay: Long): Long {
        // Alpha is zeroed up front so the character stays hidden during its start delay.
        character.alpha = 0.0f
        val alphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(500)
        alphaAnimator.addUpdateListener(AlphaUpdateListener(character, this))
        alphaAnimator.startDelay = globalDelay + offset
        AnimationRegistry.register(alphaAnimator, this)
        val yOffsetAnimator =
            ValueAnimator.ofFloat(height.toFloat() / 4, 0.0f).setDuration(500).apply {
                this.startDelay = globalDelay + offset
                // Inside apply, this is the animator, so the view must be named explicitly.
                addUpdateListener(OffsetUpdateListener(character, this@AnimatedTextSwitcherView))
                InterpolatorUtils.setInterpolator(this, easeOutInterpolator)
            }
        AnimationRegistry.register(yOffsetAnimator, this)
        val scaleAnimator = ValueAnimator.ofFloat(0.4f, 1.0f).setDuration(500).apply {
            startDelay = globalDelay + offset
            addUpdateListener(ScaleUpdateListener(character))
            InterpolatorUtils.setInterpolator(this, easeOutInterpolator)
        }
        AnimationRegistry.register(scaleAnimator, this)
        return offset + 15
    }

    /**
     * The groups stay in the list but are emptied, so onDraw paints nothing from them until
     * setText builds a new group.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        //Clear effect data
        characterGroups?.let { groups ->
            for (group in groups) {
                group.outgoing.clear()
                group.characters.clear()
            }
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        if (this.text != text) {
            // Captured before super.setText runs, so it describes the previous text.
            val hasEmptyText = this.text.isNullOrEmpty()
            // The group is built immediately only when layout is complete and none is pending.
            // Otherwise the work waits for the next layout change.
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                val characterGroup = CharacterGroup(
                    this,
                    effectMode
                )
                var characterGroupsLocalVar = characterGroups

                if (characterGroupsLocalVar == null) {
                    characterGroupsLocalVar = ArrayList<CharacterGroup>()
                    characterGroups = characterGroupsLocalVar
                }
                // Must come before add, or the new group would be animated out with the old ones.
                animateCharacterGroupsOut(characterGroupsLocalVar, characterGroup)
                characterGroupsLocalVar.add(characterGroup)

                LayoutUtils.runAfterLayout(
                    this, CharacterGroupLayoutRunnable(
                        this, characterGroup,
                        hasEmptyText
                    )
                )
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removing the listener first makes it fire once. Each setText made before
                        // layout registers its own listener and so builds its own group.
                        view.removeOnLayoutChangeListener(this)
                        val group =
                            CharacterGroup(this@AnimatedTextSwitcherView, effectMode)
                        var localVar = characterGroups
                        if (localVar == null) {
                            localVar = ArrayList()
                            characterGroups = localVar
                        }
                        animateCharacterGroupsOut(localVar, group)
                        localVar.add(group)
                        LayoutUtils.runAfterLayout(
                            this@AnimatedTextSwitcherView, CharacterGroupLayoutRunnable(
                                this@AnimatedTextSwitcherView,
                                group,
                                hasEmptyText
                            )
                        )
                    }
                })
            }
        }
        // Reached even when the text is unchanged; equal text skips all the group work above.
        super.setText(text, type)
    }

    override fun onDraw(canvas: Canvas) {
        // In the layout editor the normal TextView drawing is used. At runtime only group
        // characters are drawn, so the view is blank until a group has characters.
        if (isInEditMode) {
            super.onDraw(canvas)
        } else {
            val groups = characterGroups
            if (groups != null) {
                for (cg in groups) {
                    for (ac in cg.characters) {
                        ac.draw(canvas, paint)
                    }
                }
            }
        }
    }
}
