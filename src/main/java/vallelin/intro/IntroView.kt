/*
 * Builds the animated intro menu: it inflates the overlay layout, gives views blend-mode hardware
 * layers, fills a GameSceneView with dots, bitmap sprites, rings and flames, and plays a sound.
 * All timing starts in init: the hint slides in at 1450 ms and the panel at 1700 ms. The effects
 * animator ends near 2200 ms and runs handoff, which fades the menu in, and buttonsEnabled turns
 * true at 3000 ms. ScreenBitmapSprite.childCount serves first as a marker and then as stored
 * alpha. gameCallback brings the menu back after a round.
 */
package vallelin.intro

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import animation.BouncingBitmapEffect
import animation.CircleRevealEffect
import animation.DispatchingUpdateListener
import animation.EndActionListener
import animation.RippleEffect
import animation.TargetUpdateListener
import animation.ViewUpdateListener
import app.vallelin.sprites.GlowDotSprite
import app.vallelin.sprites.GroundSprite
import app.vallelin.sprites.ProgressSprite
import app.vallelin.ui.GameView
import app.onboarding.ui.ValueCallback
import app.plug.ui.SwitchedFunction1
import app.resourceloader.BitmapCache
import avatarpicker.ActionCallbackBlock
import app.tasks.animateWithCancelOnDetach
import game.render.ScreenBitmapSprite
import game.render.SceneNode
import no.renrolor.tv.feature.vallelin.ValleLinActivity
import no.renrolor.tv.feature.vallelin.R
import no.renrolor.tv.feature.vallelin.engine.GameSceneView
import preferences.PreferencesProvider
import app.common.PlayerCompletionListener
import sound.SoundEffects
import ui.animation.randomLerp

class IntroView(context: ValleLinActivity) : FrameLayout(context) {

    /**
     * Holds the game view during a round; gameCallback removes it from this layout and sets it
     * back to null.
     */
    var engine: GameView? = null
    val prefs: SharedPreferences = PreferencesProvider.getPreferences(context)
    /**
     * Starts false and is set to true only by handoff, once the effects animator has ended.
     */
    var paused = false
    /**
     * Set to true 3000 ms after construction by setupButtonClicks; nothing in this class sets it
     * back to false.
     */
    var buttonsEnabled = false
    val panel: View
    val titleText: TextView
    val highScoreText: TextView
    val hintText: TextView
    val logo: ImageView
    val scene: GameSceneView
    val overlay: ConstraintLayout
    val shadow: View
    val secondaryImage:ImageView
    val glow: View
    val subtitleText: TextView
    val playButton: View

    init {
        // Inflated with attachToRoot true, so view is this FrameLayout and each findViewById below
        // searches the inflated children.
        val view = LayoutInflater.from(context).inflate(R.layout.activity_overlay, this, true)


        panel = view.findViewById(R.id.panel)

        // map menu views
        titleText = view.findViewById(R.id.title)
        highScoreText = view.findViewById(R.id.session_high_score)
        hintText = view.findViewById(R.id.items_clicked)
        logo = view.findViewById(R.id.logo)
        scene                     = view.findViewById(R.id.vallelin_scene)
        overlay                   = view.findViewById(R.id.delorian_overlay)
        shadow                    = view.findViewById(R.id.vallelin_shadow)
        secondaryImage            = view.findViewById(R.id.vallelin_source_image)
        glow                      = view.findViewById(R.id.vallelin_safety_ring)
        subtitleText              = view.findViewById(R.id.delorian_action_restart)
        playButton                = view.findViewById(R.id.vallelin_controls)

        // Starts the 3000 ms button timer, measured from construction like the postDelayed steps
        // below.
        setupButtonClicks(context)

        // Initial score state
        updateHighScore()
        // hardware layers so the blend modes apply to the whole view
        overlay.setLayerType(LAYER_TYPE_HARDWARE, null)
        // MULTIPLY on the layer paint makes the whole shadow layer darken what lies beneath it
        // when composited.
        val shadowPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY) }
        shadow.setLayerType(LAYER_TYPE_HARDWARE, shadowPaint)
        // A fresh SCREEN paint, so the glow layer can only lighten what lies beneath it.
        glow.setLayerType(LAYER_TYPE_HARDWARE, PaintFactory.createScreenPaint())
        // The listener removes itself on the logo's first layout, so LogoLayoutTask is launched
        // once, in this view's coroutine scope.
        logo.addOnLayoutChangeListener(LayoutChangeLauncher(
            host = this,
            activity = context
        ))

      // Same pattern on this view itself: its first layout launches IntroLayoutTask once.
      this.addOnLayoutChangeListener(LayoutChangeRelauncher( host = this,
          activity = context)
      )

        logo.setLayerType(LAYER_TYPE_HARDWARE, PaintFactory.createAdditivePaint())

        // The height is read when the runnable fires, after layout, so the hint starts one
        // own-height lower and slides up to its place.
        postDelayed({ slideIn(hintText, hintText.height.toFloat()) }, 1450)
        // The panel is offset by the hint's height, not its own, and fades up from the 0 alpha set
        // later in init.
        postDelayed({
            slideIn(panel, hintText.height.toFloat())
            panel.animateWithCancelOnDetach().alpha(1f).setDuration(600L).start()
        }, 1700)

        scene.camera.x = 0f
        scene.camera.y = 0f

        val multiplyPaint = Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
        }



            // Forty dots, each with its own Paint; randomLerp gets -45..45 for x and -25..25 added
            // to a base y of 58.
            repeat(40) {
                val dotPaint = Paint()
                val dot = GlowDotSprite(
                    paint = dotPaint,
                    xOffset = randomLerp(-45f, 45f)
                )
                scene.addRenderable(dot)
                dot.origin.y = 58f + randomLerp(-25f, 25f)
            }

            val progressSprite = ProgressSprite(
                position = PointF(75f, 75f),
                bitmap = BitmapCache.loadDrawableBitmap(resources, R.drawable.console78),
                paint = PaintFactory.createOverlayPaint(),
                highlight = null
            )
            progressSprite.progress = -0.05f
            progressSprite.origin.y = 70f
            // childCount 1 marks this sprite for the hide step at the end of init, which only
            // picks ScreenBitmapSprite instances.
            progressSprite.childCount = 1
            scene.addRenderable(progressSprite)


            val logoWordSprite = ScreenBitmapSprite(
                size = PointF(300f, 200f),
                bitmap = BitmapCache.loadDrawableBitmap(resources, R.drawable.logoword),
                paint = PaintFactory.createScreenPaint(),
                paintB = null
            )
            // Marked with childCount 1, so the alpha of 140 set below moves into childCount and
            // the paint starts at 0.
            logoWordSprite.childCount = 1
            logoWordSprite.origin.apply {
                x = 35f
                y = 25f
            }
            logoWordSprite.paint?.alpha = 140
            scene.addRenderable(logoWordSprite)

            val consoleSprite = ScreenBitmapSprite(
                size = PointF(300f, 300f),
                bitmap = BitmapCache.loadDrawableBitmap(resources, R.drawable.console78),
                paint = PaintFactory.createOverlayPaint(),
                paintB = null
            )
            // Same marking; handoff later animates this paint from 0 back to 127.
            consoleSprite.childCount = 1
            consoleSprite.origin.apply {
                x = 30f
                y = 20f
            }
            consoleSprite.paint?.alpha = 127
            scene.addRenderable(consoleSprite)

            val bulb = BitmapCache.loadDrawableBitmap(scene.resources, R.drawable.intro_flame)

            // Four rings of eight effects sharing one bitmap. Offsets step by 45 from the ring
            // angle plus 45, each ring turns 22 further and starts 120 ms later: the first ring
            // covers 45..360 at 100 ms, the fourth 111..426 at 460 ms. A ring's eight effects
            // share one paint.
            run {
                var delay = 100L
                var angle = 0f
                repeat(4) {
                    val paint = PaintFactory.createScreenPaint()
                    var offset = angle
                    repeat(8) {
                        offset += 45f
                        scene.addRenderable(BouncingBitmapEffect(offset, delay, PointF(15f, 15f), bulb, paint))
                    }
                    angle += 22f
                    delay += 120
                }
            }


                // Runs when the 400 ms effects animator ends, about 2200 ms after init, and
                // reveals what init set to alpha 0.
                val handoff: () -> Unit = {
                    // The menu is revealed and clicks are accepted from here on.
                    paused = true
                    listOf(logo, glow, subtitleText, secondaryImage).forEach {
                        it.animateWithCancelOnDetach().alpha(1f).setDuration(600L).start()
                    }
                    // Hidden sprites keep their resting alpha in childCount and fade back to it.
                    scene.renderables
                        .filterIsInstance<ScreenBitmapSprite>()
                        .filter { it.paint?.alpha == 0 && it.childCount > 1 }
                        .forEach {
                            // Only sprites still at alpha 0 with a stored value above 1 qualify;
                            // consoleSprite fades 0 to 127 over 600 ms, while a stored 0 or 1 is
                            // skipped.
                            ValueAnimator.ofInt(0, it.childCount).apply {
                                duration = 600
                                addUpdateListener(SpriteAlphaListener(it))
                                start()
                            }
                        }
                }
                val flame =
                    BitmapCache.loadDrawableBitmap(scene.resources, R.drawable.intro_flame)
                val logoBitmap =
                    BitmapCache.loadDrawableBitmap(scene.resources, R.drawable.logoword)
                // Parent of effectsNode and of the glow sprite, so those effects reach the scene
                // through it.
                val logoSprite = GroundSprite().apply { scene.addRenderable(this) }
                SceneNode().apply { logoSprite.addChild(this) }.let { effectsNode ->

                    ValueAnimator.ofFloat(1f, 0f).apply {
                        // Runs from 1800 to 2200 ms, dispatching 1 down to 0 to effectsNode; its
                        // end triggers handoff, tying the menu reveal to this animator.
                        duration = 400
                        startDelay = 1800
                        addUpdateListener(DispatchingUpdateListener(0, effectsNode))
                        interpolator = PathInterpolator(1f, 0f, 1f, .5f)
                        addListener(EndActionListener(handoff))

                        start()
                    }

                    ValueAnimator.ofFloat(1f, 1.2f).apply {
                        // Runs 1900 ms from the start, passing 1 to 1.2 to logoSprite through
                        // TargetUpdateListener.
                        duration = 1900
                        startDelay = 0
                        interpolator = PathInterpolator(.38f, .53f, .65f, .98f)
                        addUpdateListener(TargetUpdateListener(0, logoSprite))
                        start()
                    }

                    val ringPaint = PaintFactory.createScreenPaint().apply {
                        color = Color.parseColor("#FFD3D3")
                        alpha = 80
                    }

                    // Three ring effects with radii 9, 18 and 27, started at 0, 100 and 200 ms,
                    // all drawn with the one ringPaint.
                    var radius = 9f
                    var delay = 0L
                    repeat(3) {
                        effectsNode.addChild(CircleRevealEffect(delay, radius, ringPaint))
                        radius += 9f
                        delay += 100
                    }

                    val glowPaint = Paint().apply {
                        isFilterBitmap = true
                        xfermode = PorterDuffXfermode(PorterDuff.Mode.SCREEN)
                    }
                    val glowSprite = ScreenBitmapSprite(
                        PointF(160f, 160f), logoBitmap,
                        glowPaint, null
                    )
                    logoSprite.addChild(glowSprite)


                    // Both alpha animators drive glowPaint through Paint.setAlpha: 0 to 200 from
                    // 200 to 1000 ms, held at 200, then 200 to 0 from 1600 to 2200 ms, ending with
                    // the effects animator.
                    ObjectAnimator.ofInt(glowPaint, "alpha", 0, 200).apply {
                        duration = 800
                        startDelay = 200
                        start()
                    }

                    // Runs 2400 ms, outlasting the glow fade-out, with values .8 to 1.3 passed
                    // through ViewUpdateListener.
                    ValueAnimator.ofFloat(.8f, 1.3f).apply {
                        duration = 2400
                        startDelay = 0
                        addUpdateListener(ViewUpdateListener(0, glowSprite))
                        start()
                    }

                    ObjectAnimator.ofInt(glowPaint, "alpha", 200, 0).apply {
                        duration = 600
                        startDelay = 1600
                        interpolator = PathInterpolator(1f, 0f, 1f, .5f)
                        start()
                    }


                    // One SCREEN paint shared by all three flame sprites.
                    val flamePaint = Paint().apply {
                        xfermode = PorterDuffXfermode(PorterDuff.Mode.SCREEN)
                    }


                    // Three flames stacked 9 apart, at heights -9, -18 and -27, starting at 1100,
                    // 1160 and 1220 ms.
                    var currentHeight = -9f
                    var currentDelay = 1100L

                    repeat(3) {

                        val scale = 0.4f
                        val flameBitmap: Bitmap = flame
                        val spriteSize = PointF(15f, 15f)
                        val ripple = RippleEffect()

                        // Drawn at 6 by 6, which is 15 times 0.4.
                        val flameSprite =
                            ScreenBitmapSprite(PointF(spriteSize.x * scale, spriteSize.y * scale), flameBitmap, flamePaint, null)

                        // Starts at uniform scale 0, so it draws at no size until updated.
                        flameSprite.setUniformScale(0f)
                        ripple.addChild(flameSprite)
                        flameSprite.origin.y = currentHeight

                        // All three helpers key off currentDelay: the ripple gets 9 to 360, the
                        // flame 0 to 1 from the same start, then 1 to 0 from 495 ms later, which
                        // is 1595 ms for the first flame.
                        RippleEffect.AnimationHelper.animate(
                            duration = 1f,
                            fromValue = 9f,
                            toValue = 360f,
                            interpolator = PathInterpolator(.47f, 0f, .22f, .97f),
                            startDelay = currentDelay,
                            onUpdate = SwitchedFunction1(1, ripple)
                        )

                        RippleEffect.AnimationHelper.animate(
                            duration = 0.3f,
                            fromValue = 0f,
                            toValue = 1f,
                            interpolator = PathInterpolator(.4f, .01f, .07f, 1f),
                            startDelay = currentDelay,
                            onUpdate = ValueCallback(3, flameSprite)
                        )

                        RippleEffect.AnimationHelper.animate(
                            duration = 0.4f,
                            fromValue = 1f,
                            toValue = 0f,
                            interpolator = PathInterpolator(.93f, .01f, .92f, .54f),
                            startDelay = (currentDelay + 495f).toLong(),
                            onUpdate = ActionCallbackBlock(8, flameSprite)
                        )


                        effectsNode.addChild(ripple)
                        currentHeight -= 9f
                        currentDelay += 60
                    }
                }

        // Hidden here and faded to 1 by handoff; the panel is faded at 1700 ms instead.
        secondaryImage.alpha = 0f
        panel.alpha = 0f
            glow.alpha = 0f
            subtitleText.alpha = 0f
            logo.alpha = 0f

            // sprites marked with childCount == 1 keep their alpha there and start hidden
            scene.renderables
                .filterIsInstance<ScreenBitmapSprite>()
                .filter { it.childCount == 1 }
                .forEach {
                // Moves the resting alpha into childCount and zeroes the paint, so logoWordSprite
                // ends with childCount 140 and alpha 0. Runs after every sprite is added and
                // before handoff reads the values back.
                var restingAlpha = it.paint!!.alpha
                it.childCount = restingAlpha
                it.paint!!.alpha = 0
            }

        // intro sound
        val filesDir = context.filesDir.absolutePath
        // Loaded from the app files directory; on a null result none of the three calls below run.
        val player = SoundEffects.PlayerFactory.create("intro_sound.mp3", filesDir)

        player?.start()
        player?.setVolume(0.3f, 0.3f)
        player?.setOnCompletionListener(PlayerCompletionListener(player))
}

    var gameVolumeOn = true

    /**
     * The Int argument is ignored, and the score comes from preferences. It re-shows the overlay
     * that hideOverlay set to GONE.
     */
    val gameCallback: (Int) -> Unit = {
        // The round is over: the game view goes and the menu comes back with the stored best.
        removeView(engine)
        engine = null
        findViewById<View>(R.id.delorian_overlay).visibility = View.VISIBLE
        updateHighScore()
        playButton.requestFocus()
    }

        /**
         * Scale from the shorter side: 320 / 1080 ≈ 0.296 for a 1920 by 1080 view. Width and
         * height are 0 before layout, so updateHighScore reads this inside a post.
         */
        private fun getScreenScaleDpi() = 320f / (if (height < width) height else width)


/**
 * Best score stored under HIGH_SCORE, or 0 when none is stored.
 */
private fun getHighScore() = prefs.getInt("HIGH_SCORE", 0)

/**
 * Each call returns a new Paint, so alpha or colour changes made to one never reach paints from
 * other calls; all three filter bitmaps.
 */
object PaintFactory {
    fun createOverlayPaint() = Paint().apply {
        isFilterBitmap = true
        isAntiAlias = true
        xfermode = PorterDuffXfermode(PorterDuff.Mode.OVERLAY)
    }

    fun createScreenPaint() = Paint().apply {
        isFilterBitmap = true
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SCREEN)
    }

        fun createAdditivePaint()= Paint().apply {
            isFilterBitmap = true
            xfermode = PorterDuffXfermode(PorterDuff.Mode.ADD)
        }
}

    companion object {
        /** Offsets [view] vertically by [offset] and slides it back to its resting position. */
        @JvmStatic
        fun slideIn(view: View, offset: Float) {
            // Jumps first, then animates to 0 over 2000 ms, so the view always ends at its layout
            // position.
            view.translationY = offset
            ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f).apply {
                duration = 2000
                interpolator = PathInterpolator(0.05f, 0.57f, 0.39f, 0.94f)
                start()
            }
        }

        /**
         * Counterpart of gameCallback, which sets the same overlay visible again.
         */
        @JvmStatic
        fun hideOverlay(view: IntroView) {
            view.findViewById<View>(R.id.delorian_overlay).visibility = View.GONE
        }
    }

/**
 * Both playButton listeners receive this view. The Handler post is not tied to attachment, so it
 * still fires if the view is detached first.
 */
private fun setupButtonClicks(context: Context) {
        // buttons only react once the intro has played for a while
        Handler(Looper.getMainLooper()).postDelayed({ buttonsEnabled = true }, 3000)
        val listener = MenuClickListener(this, context)
    playButton.setOnClickListener(listener)
        playButton.setOnFocusChangeListener(MenuFocusAnimator(this))
}

/**
 * Text is set at once, while sizes are posted so getScreenScaleDpi runs after init; the title uses
 * 55 and the rest 100, giving 0.296 × 100 ≈ 29.6 sp.
 */
fun updateHighScore() {
        highScoreText.post {
        highScoreText.apply {
            setTextSize(getScreenScaleDpi() * 100f)
        }
        titleText.apply {
            setTextSize(getScreenScaleDpi() * 55f)
        }

        hintText.apply {
            setTextSize(getScreenScaleDpi() * 100f)
        }

        subtitleText.apply {
            setTextSize(getScreenScaleDpi() * 100f)
        }
    }
    highScoreText.text = getHighScore().toString()
}
}
