/*
 * Moves and draws the player's car and turns it into smoke and sparks when it crashes. Init
 * attaches the flares and the wheels, which start at zero size. onEnter and onExit switch the
 * wheels on and off. Advance uses that switch for lift, eases a ground offset, and derives the
 * tilt and wheel positions from it. PoleObstacle calls getBoundsRect for collision and crash when
 * hit. crash clears the children and replaces them with particles, and draw then skips the car
 * body.
 */
package app.vallelin.sprites

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.content.res.Resources
import app.resourceloader.BitmapCache
import app.ui.canvas.CanvasUtils
import debugmenu.ActionRunner
import vallelin.intro.IntroView
import futures.ColorFilters
import game.render.ScreenBitmapSprite
import sound.SoundEffects
import ui.animation.randomLerp
import kotlin.math.min

/**
 * Vallelin car, including wheels, glow, lights, smoke spawning etc
 */
class VallelinCar(position: PointF, private val resources: Resources, private val startedListener: () -> Unit, private val soundEffects: SoundEffects): DrawableSprite(position, resources.getDrawable(R.drawable.car, null)) {
    var onStart: ActionRunner? = null
    var crashed: Boolean = false
        private set

    private var wheelsTurning = false
    /**
     * Starts slightly negative, so the car first rises a little.
     */
    private var verticalSpeed = -10f

    /**
     * The eased copy of origin.y; the gap between the two drives the tilt and the wheel offset.
     */
    private var groundOffset = 50f
    private var lastFlickerTime = System.currentTimeMillis()
    /**
     * The number of milliseconds between random changes to the glow alpha.
     */
    private val flickerInterval = 70

    private val wheelLeft: GlowSprite
    private val wheelRight: GlowSprite

    private val glowPaint = Paint()
    private val glowPaintAlt = Paint()

    init {
        origin.x = -45f
        origin.y = 50f

        glowPaint.alpha = 178

        glowPaint.xfermode =  PorterDuffXfermode(PorterDuff.Mode.SCREEN)

        val flare = ScreenBitmapSprite(PointF(40f, 40f),
            BitmapCache.getCachedBitmap(resources, R.drawable.glow_small),
            glowPaint,
            BitmapCache.getCachedBitmap(resources, R.drawable.glow_small)
        )

        flare.addChild(ScreenBitmapSprite(PointF(40f, 40f),
            BitmapCache.getCachedBitmap(resources, R.drawable.glow_small),
            IntroView.PaintFactory.createOverlayPaint(),
            BitmapCache.getCachedBitmap(resources, R.drawable.glow_small)
        ))

        flare.origin.x = 28.5f
        flare.origin.y = 2.1f
        addChild(flare)

        glowPaintAlt.alpha = 255

        glowPaintAlt.xfermode = PorterDuffXfermode(PorterDuff.Mode.SCREEN)

        val flareAlt = ScreenBitmapSprite(PointF(36f, 38.7f),
            BitmapCache.getCachedBitmap(resources, R.drawable.flare),
            glowPaintAlt,
            BitmapCache.getCachedBitmap(resources, R.drawable.shape_brush)
        )

        flareAlt.origin.x = -51.6f/2f
        flareAlt.origin.y = -6.2f/2f
        addChild(flareAlt)

        wheelRight = GlowSprite(PointF(8.6f / 2f, 4.0f / 2f), resources)
        wheelRight.origin.x = 17.4f / 2f
        // The wheels stay at scale 0 until onEnter shows them.
        wheelRight.setUniformScale(0f)
        addChild(wheelRight)

        wheelLeft = GlowSprite(PointF(10f / 2f, 4.0f / 2f), resources)
        wheelLeft.origin.x = -14.8f / 2f
        wheelLeft.setUniformScale(0f)
        addChild(wheelLeft)

        setUniformScale(1.4f)
    }

    private val boundsRect = RectF()
    private var firstFrame = true

    override fun draw(canvas: Canvas) {
        if(!crashed) {
            super.draw(canvas)
        }
    }

    override fun onEnter() {
        // The drawable is replaced, and update is final in DrawableSprite, so bounds are set here
        // to keep the new drawable from drawing with empty bounds before the next update.
        if(firstFrame) {
            startedListener()
            firstFrame = false

            onStart?.invoke()

            drawable = resources.getDrawable(R.drawable.car_smooth, null)
            drawable.setBounds(
                (-(position2.x / 2f) * scale).toInt(), (-(position2.y / 2f) * scale).toInt(),
                ((position2.x / 2f) * scale).toInt(), ((position2.y / 2f) * scale).toInt()
            )
        }

        wheelsTurning = true
        wheelLeft.animateTo(1f)
        wheelLeft.setUniformScale(1f)
        wheelRight.animateTo(1f)
        wheelRight.setUniformScale(1f)

        val whooshPlayer = soundEffects.wooshPlayer
        // Playback starts 1100 ms into the whoosh sound.
        whooshPlayer?.seekTo(1100)
        whooshPlayer?.start()
    }

    override fun onExit() {
        wheelsTurning = false
        wheelLeft.animateTo(0f)
        wheelRight.animateTo(0f)
    }

    override fun advance(timeDelta: Float) {
        super.advance(timeDelta)

        if(!crashed) {
            // No movement happens before the first onEnter, but the tilt and flicker below still
            // run.
            if (!firstFrame) {
                origin.x += timeDelta * 80f

                if(wheelsTurning) {
                    // The net vertical change is -210 per second while the wheels turn and +170
                    // while they do not.
                    verticalSpeed -=  timeDelta * 380f
                }

                verticalSpeed += timeDelta * 170f
                origin.y +=  timeDelta * verticalSpeed

                // prevent fall below ground
                if (origin.x < 90f && origin.y > 50f) {
                    origin.y = min(50f, origin.y)
                    verticalSpeed = min(5f, verticalSpeed)
                }
            }

            // ease groundOffset towards y position
            val currentHeightOffset = origin.y - groundOffset

            // Each frame closes 20 × timeDelta of the gap, e.g. 0.32 at 16 ms. Above 0.05 seconds
            // the step passes the target.
            groundOffset += timeDelta * (currentHeightOffset * 20f)
            rotation = currentHeightOffset * 1.5f

            // Timed by the wall clock rather than timeDelta. This gives alphas of about 51 to 76
            // and 140 to 165.
            if (lastFlickerTime + flickerInterval < System.currentTimeMillis()) {
                glowPaint.alpha = (randomLerp(0.2f, 0.3f) * 255f).toInt()
                glowPaintAlt.alpha = (randomLerp(0.55f, 0.65f) * 255f).toInt()
                lastFlickerTime = System.currentTimeMillis()
            }

            // For example, a gap of 8 gives 2, which is clamped to 0.85, so the left wheel sits at
            // y 3.15.
            val wheelOffset = CanvasUtils.clampFloat(currentHeightOffset / 4f, -1.6f, 0.85f)
            wheelLeft.origin.y = 4.0f - wheelOffset
            wheelRight.origin.y = 3.8f - wheelOffset

            wheelRight.rotation = -currentHeightOffset * 1.8f
            wheelLeft.rotation = -currentHeightOffset * 1.8f
        }
    }

    /**
     * Adds five columns and two rows of particles, each cut from one cell of the bitmap, a fifth
     * of the car's width by half its height.
     */
    fun addSmoke(bitmap: Bitmap) {
        for(i in 0 until 5) {
            val f = i.toFloat()
            addChild(BitmapShaderParticle(PointF(position2.x / 5f, position2.y / 2f), bitmap, PointF(f, 0f)))
            addChild(BitmapShaderParticle(PointF(position2.x / 5f, position2.y / 2f), bitmap, PointF(f, 1f)))
        }
    }

    /**
     * Each call adds 27 sparks, nine for each colour bitmap.
     */
    fun addSparks(sparkBitmap: Bitmap, paint: Paint, sparkGreenBitmap: Bitmap, sparkOrangeBitmap: Bitmap, sparkPinkBitmap: Bitmap) {
        for (i in 0 until 9) {
            addChild(FadingSpark(PointF(26f/2f, 26f/2f), sparkBitmap, paint, sparkGreenBitmap))
            addChild(FadingSpark(PointF(26f/2f, 26f/2f), sparkBitmap, paint, sparkOrangeBitmap))
            addChild(FadingSpark(PointF(26f/2f, 26f/2f), sparkBitmap, paint, sparkPinkBitmap))
        }
    }

    fun crash() {
        // The crashed flag makes repeated calls do nothing.
        if(!crashed) {
            val crashPlayer = soundEffects.crashPlayer
            crashPlayer?.start()

            crashed = true
            // Clearing the children removes the flares and wheels before the particles are added;
            // dirty is raised after the change.
            children.clear()
            dirty = true

            val smokeBitmap = BitmapCache.getCachedBitmap(resources, R.drawable.smoke256_big)
            // Called twice, giving 20 smoke particles. With the three addSparks calls below, the
            // crash adds 81 sparks, one set for each paint.
            addSmoke(smokeBitmap)
            addSmoke(smokeBitmap)

            val sparkBitmap = BitmapCache.getCachedBitmap(resources, R.drawable.small_spark)
            val sparkGreenBitmap = BitmapCache.getCachedBitmap(resources, R.drawable.spark_green)
            val sparkOrangeBitmap = BitmapCache.getCachedBitmap(resources, R.drawable.spark_orange)
            val sparkPinkBitmap = BitmapCache.getCachedBitmap(resources, R.drawable.spark_pink)

            val sparkPaint = Paint()
            val sparkPaintAlt = Paint()
            val sparkPaintAlt2 = Paint()

            sparkPaint.alpha = 150
            sparkPaintAlt.alpha = 150
            sparkPaintAlt2.alpha = 150

            sparkPaintAlt.colorFilter = ColorFilters.createColorFilter(-136f)
            sparkPaintAlt2.colorFilter = ColorFilters.createColorFilter(38f)

            sparkPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.ADD)
            sparkPaintAlt.xfermode = PorterDuffXfermode(PorterDuff.Mode.ADD)
            sparkPaintAlt2.xfermode = PorterDuffXfermode(PorterDuff.Mode.ADD)

            addSparks(sparkBitmap, sparkPaint, sparkGreenBitmap, sparkOrangeBitmap, sparkPinkBitmap)
            addSparks(sparkBitmap, sparkPaintAlt, sparkGreenBitmap, sparkOrangeBitmap, sparkPinkBitmap)
            addSparks(sparkBitmap, sparkPaintAlt2, sparkGreenBitmap, sparkOrangeBitmap, sparkPinkBitmap)
        }
    }

    /**
     * Returns a shared RectF that the next call overwrites. The rect is trimmed by 20% of the
     * height at the top and 10% at the bottom, so a 40-high car gives up 8 and 4.
     */
    fun getBoundsRect(): RectF {
        boundsRect.set(drawable.bounds)
        boundsRect.offset(origin.x * scale, origin.y * scale)

        boundsRect.top += drawable.bounds.height() * 0.2f
        boundsRect.bottom -= drawable.bounds.height() * 0.1f

        return boundsRect;
    }
}
