/*
 * Builds one pair of poles with a gap between them, checks each frame whether the car hits them,
 * and reports when the car has passed. Init picks a random height and adds the pole and glow child
 * sprites. Advance recomputes the hit and draw boxes from the difficulty and scale, then fires
 * removedFromScreen once. Draw runs the collision check before painting the boxes, so hits are
 * only detected on frames that are drawn.
 */
package app.vallelin.sprites

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import app.vallelin.ui.Difficulty
import game.render.ScreenBitmapSprite
import game.render.SceneNode

open class PoleObstacle(originX: Float,
                   private val vallelin: VallelinCar,
                   glowOrbBitmap: Bitmap, poleBitmap: Bitmap,
                   private val difficulty: Difficulty,
                   private val removedFromScreen: () -> Unit,
                   private val dead: () -> Unit): SceneNode() {
    lateinit var topGlowOrb: ScreenBitmapSprite
    private lateinit var bottomGlowOrb: ScreenBitmapSprite
    lateinit var topPole: ScreenBitmapSprite
    private lateinit var bottomPole: ScreenBitmapSprite
    private val poleWidth = 5f
    val topLimit = -10000f
    val bottomLimit = 10000f

    /**
     * Read in init, which runs before a subclass's own initializers, so an override backed by a
     * field is still at its default there.
     */
    open val spacing = 10f
        get() = field

    fun getPoleLength(): Float {
        // This is the height of the gap between the two hit boxes.
        return when(difficulty) {
            Difficulty.EASY -> 50f
            Difficulty.MEDIUM -> 40f
            Difficulty.HARD -> 35f
            Difficulty.RIDICULOUS -> 32f
        }
    }

    fun getPoleOffset(): Float {
        return when(difficulty) {
            Difficulty.EASY -> 0f
            Difficulty.MEDIUM -> -10f
            Difficulty.HARD -> -15f
            Difficulty.RIDICULOUS -> -18f
        }
    }

    val topHitBox = RectF(0f, 0f, poleWidth, 30f)
    val bottomHitBox = RectF(0f, 70f, poleWidth, 100f)

    val topDrawBox = RectF(0f, 0f, poleWidth, 30f)
    val bottomDrawBox = RectF(0f, 70f, poleWidth, 100f)

    private val polePaint =  Paint()

    private val mainHandler = Handler(Looper.getMainLooper())
    private val scratchRect = RectF()

    init {
        origin.x = originX
        polePaint.color = Color.BLACK
        polePaint.alpha = 100

        // random vertical position, range grows with difficulty
        origin.y = (1..when(difficulty) {
            Difficulty.EASY -> 50
            Difficulty.MEDIUM -> 60
            Difficulty.HARD -> 75
            Difficulty.RIDICULOUS -> 90
        }).random() - 50f


        // With spacing 10 on EASY, these come to 10 - 50 + 30 - 10 = -20 for the top and 10 - 30 +
        // 10 = -10 for the bottom.
        val topPoleYoffset: Float = spacing - getPoleLength() + 30f - 10f
        val bottomPoleYoffset: Float = spacing - 30f + 10f

        val alphaPaint = Paint().also { paint ->
            paint.xfermode =  PorterDuffXfermode(PorterDuff.Mode.ADD)
            paint.alpha = 200
        }

        bottomPole = ScreenBitmapSprite(PointF(30.012f / 2, 112.012f/2f), poleBitmap, polePaint, null).also {
            sprite ->
            sprite.origin.x = 5f / 2f
            sprite.origin.y = bottomPoleYoffset + 195.4f / 2
        }
        addChild(bottomPole)

        topPole = ScreenBitmapSprite(PointF(30.012f / 2, 112.668f/2f), poleBitmap, polePaint, null).also {
                sprite ->
            sprite.origin.x = 5.04f / 2f
            sprite.origin.y = topPoleYoffset + 4.82f / 2
            sprite.rotation = 180f
        }
        addChild(topPole)

        bottomGlowOrb = ScreenBitmapSprite(PointF(80f/2f, 80f/2f), glowOrbBitmap, alphaPaint, null).also {
            sprite ->
            sprite.origin.x = 6f / 2f
            sprite.origin.y = bottomPoleYoffset + 150f/2f
        }

        addChild(bottomGlowOrb)

        topGlowOrb = ScreenBitmapSprite(PointF(80f/2f, 80f/2f), glowOrbBitmap, alphaPaint, null).also {
            sprite ->
            sprite.origin.x = 4f / 2f
            sprite.rotation = 180f
            sprite.origin.y = topPoleYoffset + 50f/2f
        }

        addChild(topGlowOrb)
    }

    override fun draw(canvas: Canvas) {
        // check collisions
        if((offsetRect(topHitBox).intersect(vallelin.getBoundsRect()) ||
                    offsetRect(bottomHitBox).intersect(vallelin.getBoundsRect())) && !vallelin.crashed) {
            vallelin.crash()
            dead()
        }

        // draw poles
        canvas.drawRect(topDrawBox, polePaint)
        canvas.drawRect(bottomDrawBox, polePaint)
    }

    var spawned: Boolean = false

    override fun advance(timeDelta: Float) {
        super.advance(timeDelta)
        // The hit boxes reach far up and down from the gap. On EASY at scale 1, the top one ends
        // at y = 10 and the bottom one starts at 60, leaving a 50-unit gap.
        topHitBox.set(0f * scale, topLimit * scale, poleWidth * scale, spacing * scale)
        bottomHitBox.set(0f * scale, (spacing + getPoleLength()) * scale, poleWidth * scale, bottomLimit * scale)

        // The top draw box always ends at -45.5, because the offset and length terms cancel. The
        // bottom one starts at 115.7 on EASY and at 97.7 on RIDICULOUS.
        topDrawBox.set(0f * scale, topLimit * scale, poleWidth * scale, (getPoleOffset() + spacing - 55.5f + (50f - getPoleLength())) * scale)
        bottomDrawBox.set(0f * scale, (getPoleOffset() + spacing + getPoleLength() + 55.7f + (50f - getPoleLength())) * scale, poleWidth * scale, bottomLimit * scale)

        topGlowOrb.offset.y = getPoleOffset()
        topPole.offset.y = getPoleOffset()

        bottomPole.offset.y = getPoleOffset()
        bottomGlowOrb.offset.y = getPoleOffset()

        // This fires once the car is 100 units past the pole's left edge. The callback is posted
        // to the main thread, so it runs after this frame, and spawned keeps it from being posted
        // again.
        if(!spawned && vallelin.origin.x * scale - 100f * scale > offsetRect(topHitBox).left) {
            mainHandler.post({ removedFromScreen() })
            spawned = true
        }
    }

    /**
     * Returns the shared scratchRect, so each call overwrites the previous result.
     */
    private fun offsetRect(rect: RectF): RectF {
        scratchRect.set(rect)
        scratchRect.offset(origin.x * scale, origin.y * scale)
        return scratchRect
    }
}
