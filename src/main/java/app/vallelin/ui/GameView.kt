/*
 * Builds and runs one round of the Vallelin game inside a ConstraintLayout: it inflates the
 * layout, assembles the scene's renderables around a VallelinCar, and tracks the score. The car,
 * the pillar and the obstacles report back through three listener lambdas: destroyListener adds
 * points, stateListener starts the once-a-second score timer, and deadListener ends the round.
 * finishRound stops that timer, stores a new high score in SharedPreferences and hands the stored
 * best to youDiedCallback. The field initializers must run before init, because initScene passes
 * the listeners and bitmaps into constructors.
 */
package app.vallelin.ui

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import app.resourceloader.BitmapCache
import app.vallelin.sprites.VallelinCar
import app.vallelin.sprites.DrawableSprite
import app.vallelin.sprites.InstructionOverlay
import app.vallelin.sprites.Pillar
import app.vallelin.sprites.PoleObstacle
import app.vallelin.sprites.ScrollRecycleSprite
import debugmenu.ActionRunner
import vallelin.intro.IntroView
import game.render.TargetFollower
import no.renrolor.tv.feature.vallelin.R
import no.renrolor.tv.feature.vallelin.engine.GameSceneView
import no.renrolor.tv.feature.vallelin.views.FogLayout
import preferences.PreferencesProvider
import sound.SoundEffects
import java.util.Timer
import kotlin.concurrent.scheduleAtFixedRate

class GameView(context: Context) : ConstraintLayout(context) {

    /**
     * Raised by destroyListener and passed to ScoreUpdateTask. finishRound saves score - 1 as the
     * high score when it is larger, then resets score to 0.
     */
    var score = 0
    private val preferences: SharedPreferences = PreferencesProvider.getPreferences(context)
    lateinit var gameSceneView: GameSceneView
    lateinit var valleLin: VallelinCar
    lateinit var soundEffects: SoundEffects
    private val multiplyLayer: View
    private val scoreText: TextView
    private val fogLayer: FogLayout
    /**
     * Read only when obstacles are built. initScene runs from init while this is still EASY, so a
     * later change reaches only obstacles made afterwards by createObstacle.
     */
    var difficulty = Difficulty.EASY

    // Bitmaps shared by all obstacles
    private val glowBitmap: Bitmap
    /**
     * Both bitmaps must be assigned before initScene runs, since Pillar and createObstacle read
     * them.
     */
    private val poleBitmap1: Bitmap

    /**
     * Called when an obstacle is destroyed: a point more, shown at once.
     */
    private val destroyListener: () -> Unit = {
        score++
        scoreText.text = score.toString()
    }

    /**
     * Given to the pillar and to each obstacle; it ends the round through finishRound.
     */
    private val deadListener: () -> Unit = {
        finishRound()
    }

    /**
     * Handed to the car. Each call makes a new Timer and stores it in timer, which finishRound and
     * onDetachedFromWindow cancel.
     */
    private val stateListener: () -> Unit = {
        timer = Timer()
        // Each second the score label shows the score and counts it on (on the UI thread).
        timer?.scheduleAtFixedRate(ScoreUpdateTask(this, scoreText), 1000L, 1000L)
    }

    /**
     * Receives highScore as read after finishRound's possible write, so a new record is the value
     * it gets.
     */
    var youDiedCallback: ((Int) -> Unit)? = null

    private var timer: Timer? = null

    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so view_game's views become children of this view and the
        // findViewById calls below can resolve them.
        inflater.inflate(R.layout.view_game, this, true)
        scoreText = findViewById(R.id.score_text)
        multiplyLayer = findViewById(R.id.multiply_layer)
        fogLayer = findViewById(R.id.fog_layer)


        // Load the obstacle bitmaps from the cache
        glowBitmap = BitmapCache.getCachedBitmap(resources, R.drawable.vallelin_glow)
        poleBitmap1 = BitmapCache.getCachedBitmap(resources, R.drawable.pole1)


        // Must stay after the bitmap loads and after the listener fields above, because initScene
        // hands them to Pillar and to the obstacles.
        initScene()

        val paint = Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
        }
        // The hardware layer composites multiplyLayer with MULTIPLY, so its pixels darken what
        // lies beneath instead of covering it.
        multiplyLayer.setLayerType(LAYER_TYPE_HARDWARE, paint)


        // setupTextView and the check below each register a one-shot layout listener on this view
        // that sets scoreText's size.
        setupTextView(scoreText)

        // Scale the score text to the view height once laid out
        if (!isLaidOut || isLayoutRequested) {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v?.removeOnLayoutChangeListener(this)
                    // setTextSize(float) is in sp, and the size falls as height grows: a 1000 px
                    // tall view gives 32 sp and an 800 px view gives 40 sp.
                    scoreText.setTextSize(32000f / height)
                }
            })
        } else {
            // The view is already laid out, so height is known and the size can be set at once.
            scoreText.textSize = 32000f / height
        }
    }

    /**
     * On the next layout, sets the text size to height / 45 sp (a height of 1080 px gives 24 sp),
     * then removes itself so later layouts keep that size.
     */
    private fun setupTextView(textView: TextView) {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v?.removeOnLayoutChangeListener(this)
                val textSize: Float = height / 45f
                textView.textSize = textSize
            }
        })
    }

    /**
     * scoreText is drawn a second time after all children, so it ends up above every other child,
     * including the multiply and fog layers.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        drawChild(canvas, scoreText, drawingTime)
    }

    /**
     * timer may be null if the car never called stateListener. soundEffects is always set, because
     * initScene assigns it during construction.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
        timer?.purge()
        soundEffects.wooshPlayer?.release()
        soundEffects.crashPlayer?.release()
    }

    private fun setupStartingPoint(startTarget: TargetFollower) {
        // Places the camera at fixed scene coordinates for the start.
        gameSceneView.camera.set(-122.97621f, -33.913128f)
        // When the car starts, the follower's offsets and the car's scale are animated.
        valleLin.onStart = ActionRunner(1, startTarget, this)
    }

    /**
     * Creates the car first, then adds each renderable to gameSceneView. fogLayer receives the
     * list and the camera only at the end, after every addRenderable call.
     */
    private fun initScene() {
        gameSceneView = findViewById(R.id.game_scene_view)
        soundEffects = SoundEffects(context)
        // valleLin must exist before the pillar and obstacles, which all take it as a constructor
        // argument.
        valleLin = VallelinCar(PointF(29.920002f, 10.132001f), resources, stateListener, soundEffects)

        gameSceneView.addRenderable(InstructionOverlay(resources))

        // The pillar takes 150 and the three obstacles take 250, 350 and 450, a step of 100. All
        // of them share the two bitmaps and both listeners.
        val pillar = Pillar(
            150f,
            valleLin,
            glowBitmap,
            poleBitmap1,
            difficulty,
            destroyListener,
            deadListener
        )
        pillar.origin.y = -50f
        gameSceneView.addRenderable(pillar)

        gameSceneView.addRenderable(createObstacle(250f))
        gameSceneView.addRenderable(createObstacle(350f))
        gameSceneView.addRenderable(createObstacle(450f))

        gameSceneView.addRenderable(valleLin)

        val igniteCable =
            DrawableSprite(PointF(65.6f, 138f), resources.getDrawable(R.drawable.ignite_cable, null))
        igniteCable.origin.set(60f, 126f)
        gameSceneView.addRenderable(igniteCable)

        val startTarget = TargetFollower(valleLin)
        gameSceneView.addRenderable(startTarget)

        // One overlay Paint is shared by several star sprites, so changing it changes them all.
        // Each grass sprite gets its own screen Paint, with alpha 130, 200 or 240.
        val overlayPaint = IntroView.PaintFactory.createOverlayPaint()
        val spriteBitmap = BitmapCache.loadDrawableBitmap(resources, R.drawable.stars)
        val sprite = ScrollRecycleSprite(
            position = PointF(175f, 135f),
            bitmap = spriteBitmap,
            paint = overlayPaint,
            recycleBitmap = spriteBitmap
        )
        sprite.origin.set(300f, 80f)

        gameSceneView.addRenderable(sprite)

        val otherBitmap = BitmapCache.loadDrawableBitmap(resources, R.drawable.grass1)
        val otherSprite = ScrollRecycleSprite(
            position = PointF(300f, 200f),
            bitmap = otherBitmap,
            paint = IntroView.PaintFactory.createScreenPaint().apply {
                alpha = 130
            },
            recycleBitmap = otherBitmap
        )
        otherSprite.origin.set(100f, 0f)
        val childBitmap = BitmapCache.loadDrawableBitmap(resources, R.drawable.stars)
        // The child sprite is attached to otherSprite rather than added to the scene directly.
        otherSprite.addChild(
            ScrollRecycleSprite(
                position = PointF(400f, 305f),
                bitmap = childBitmap,
                paint = overlayPaint,
                recycleBitmap = childBitmap
            )
        )

        gameSceneView.addRenderable(otherSprite)

        val starBitmap = BitmapCache.loadDrawableBitmap(resources, R.drawable.stars)
        val star = ScrollRecycleSprite(
            position = PointF(275f, 135f),
            bitmap = starBitmap,
            paint = overlayPaint,
            recycleBitmap = starBitmap
        )
        star.origin.set(500f, 20f)
        gameSceneView.addRenderable(star)

        val yetAnotherBitmap = BitmapCache.loadDrawableBitmap(resources, R.drawable.stars)
        val yetAnotherSprite = ScrollRecycleSprite(
            position = PointF(105f, 135f),
            bitmap = yetAnotherBitmap,
            paint = overlayPaint,
            recycleBitmap = yetAnotherBitmap
        )
        yetAnotherSprite.origin.set(600f, 80f)

        gameSceneView.addRenderable(yetAnotherSprite)


        val thirdBitmap = BitmapCache.loadDrawableBitmap(resources, R.drawable.grass1)
        val thirdSprite = ScrollRecycleSprite(
            position = PointF(400f, 400f),
            bitmap = thirdBitmap,
            paint = IntroView.PaintFactory.createScreenPaint().apply {
                alpha = 200
            },
            recycleBitmap = thirdBitmap
        )
        thirdSprite.origin.set(700f, 0f)

        gameSceneView.addRenderable(thirdSprite)

        val flux = DrawableSprite(
            PointF(177.77779f, 100f),
            resources.getDrawable(R.drawable.flux, null)
        )
        flux.origin.set(-35f, 17f)
        gameSceneView.addRenderable(flux)

        val snowBitmap = BitmapCache.loadDrawableBitmap(resources, R.drawable.grass1)
        val snowPaint = IntroView.PaintFactory.createScreenPaint().apply {
            alpha = 240
        }

        val index = ScrollRecycleSprite(
            position = PointF(350f, 350f),
            bitmap = snowBitmap,
            paint = snowPaint,
            recycleBitmap = snowBitmap
        )
        // Only index, index0, index1 and index2 set removeWhenPassed; the other scroll sprites
        // keep its default.
        index.removeWhenPassed = true
        index.origin.set(100f, -50f)
        gameSceneView.addRenderable(index)

        val index0Bitmap = BitmapCache.loadDrawableBitmap(resources, R.drawable.stars)
        val index0 = ScrollRecycleSprite(
            position = PointF(100f, 100f),
            bitmap = index0Bitmap,
            paint = overlayPaint,
            recycleBitmap = index0Bitmap
        )
        index0.removeWhenPassed = true
        index0.origin.set(-80f, -40f)

        gameSceneView.addRenderable(index0)

        val index1Bitmap = BitmapCache.loadDrawableBitmap(resources, R.drawable.stars)
        val index1 = ScrollRecycleSprite(
            position = PointF(180f, 180f),
            bitmap = index1Bitmap,
            paint = overlayPaint,
            recycleBitmap = index1Bitmap
        )
        index1.removeWhenPassed = true
        index1.origin.set(-80f, -50f)
        gameSceneView.addRenderable(index1)

        // Unlike the other scroll sprites, index2 passes null as recycleBitmap.
        val index2 = ScrollRecycleSprite(
            position = PointF(140f, 90f),
            bitmap = BitmapCache.loadDrawableBitmap(resources, R.drawable.stars),
            paint = overlayPaint,
            recycleBitmap = null
        )
        index2.removeWhenPassed = true
        index2.origin.set(-50f, 20f)
        gameSceneView.addRenderable(index2)


        gameSceneView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // Once the scene has its size, it takes the focus so the first key press starts
                // the car.
                v?.removeOnLayoutChangeListener(this)
                gameSceneView.requestFocus()
            }
        })

        // Done after every addRenderable call above, so fogLayer gets the full list and the same
        // camera object the scene uses.
        val renderables = gameSceneView.renderables
        fogLayer.renderables = renderables
        fogLayer.setCamera(gameSceneView.camera)
        // Comes last, since it needs startTarget and sets valleLin.onStart.
        setupStartingPoint(startTarget)
    }

    /**
     * Each call builds a new obstacle with the view's current difficulty, bitmaps and listeners,
     * so later calls pick up a changed difficulty.
     */
    fun createObstacle(xDistance: Float): PoleObstacle {
        return PoleObstacle(
            xDistance,
            valleLin,
            glowBitmap,
            poleBitmap1,
            difficulty,
            destroyListener,
            deadListener
        )
    }

    /**
     * Stops the score timer, then stores score - 1 only if it beats the saved best. With score 10
     * and best 7 it saves 9; with score 8 and best 7 it saves nothing. youDiedCallback then gets
     * highScore read afresh, here 9 or 7.
     */
    private fun finishRound() {
        timer?.cancel()
        timer?.purge()

        if (score - 1 > highScore) {
            preferences.edit {
                putInt(HIGH_SCORE, score - 1)
            }
        }

        score = 0
        youDiedCallback?.invoke(highScore)
    }

    companion object {
        private const val HIGH_SCORE = "HIGH_SCORE"
    }

    /**
     * Read from preferences on each access; it is 0 when nothing is stored yet.
     */
    private val highScore: Int
        get() = preferences.getInt(HIGH_SCORE, 0)
}
