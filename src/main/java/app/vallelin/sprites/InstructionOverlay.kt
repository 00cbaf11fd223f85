/*
 * Draws the how-to-play background: three tilted dashed trail children, two guide paths and two
 * lines of outlined instruction text. Each advance moves both dash phases backward and rebuilds
 * the path effects from them, so the dashes crawl along the paths and along the text outlines.
 * advance also recomputes the text size from position.y, so draw uses whatever size and effects
 * the last advance set.
 */
package app.vallelin.sprites

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ComposePathEffect
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.text.TextPaint
import game.render.SceneNode

/**
 * Background sprite with ValleLin trails and instructions how to play
 */
class InstructionOverlay(resources: Resources) : SceneNode() {
    private var dashPhaseA: Float = 0f
    private var dashPhaseB: Float = 0f
    private val upPath: Path
    private val downPath: Path
    private val textPaint: TextPaint
    private val linePaint: Paint

    init {
        // dashed trails
        addChild(DashedTrailSprite(resources).apply {
            rotation = -21f
            offset.x = 37f
            offset.y = 7f
        })
        addChild(DashedTrailSprite(resources).apply {
            rotation = -10f
            offset.x = 87f
            offset.y = -6f
        })
        addChild(DashedTrailSprite(resources).apply {
            offset.x = 137f
            offset.y = -9f
        })

        // dashed paths
        upPath = Path().apply {
            reset()
            moveTo(-1000f, 600f)
            lineTo(-100f, 0f)
            lineTo(1500f, -500f)
        }

        downPath = Path().apply {
            reset()
            moveTo(0f, 600f)
            lineTo(500f, 350f)
            lineTo(1500f, 200f)
        }

        linePaint = Paint().apply {
            color = 0xFFFFFFFF.toInt()
            isAntiAlias = true
            // Stroke widths scale with screen density, so 0.7 per density unit gives a 2.1 px line
            // at density 3.
            strokeWidth = (.7f * resources.displayMetrics.density)
            style = Paint.Style.STROKE
            alpha = 100
        }

        textPaint = TextPaint().apply {
            color = 0xFFFFFFFF.toInt()
            isAntiAlias = true
            strokeWidth = (1f * resources.displayMetrics.density)
            style = Paint.Style.STROKE
            typeface = Typeface.create("sans-serif-thin", Typeface.NORMAL)
            alpha = 80
        }
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(upPath, linePaint)
        canvas.drawPath(downPath, linePaint)

        //instruction text
        canvas.drawText("Trykk for å fly opp,", -230f, 250f, textPaint)
        canvas.drawText("slipp for å fly ned", -235f, 350f, textPaint)
    }

    override fun advance(elapsed: Float) {
        super.advance(elapsed)

        // scroll lines
        dashPhaseA -= elapsed * 50f
        dashPhaseB -= elapsed * 10f

        // A DashPathEffect fixes its phase when it is built, so new effects are made every frame
        // to pick up the moved phase. CornerPathEffect rounds the bends of the polylines.
        linePaint.pathEffect = ComposePathEffect(
            DashPathEffect(floatArrayOf(20f, 10f), dashPhaseA),
            CornerPathEffect(400f)
        )

        // dynamic text style
        textPaint.pathEffect = ComposePathEffect(
            DashPathEffect(floatArrayOf(5f, 2f), dashPhaseB),
            CornerPathEffect(5f)
        )
        // Text size falls as position.y grows: position.y 1024 gives 100, and 512 gives 200. A
        // position.y of zero yields an infinite size.
        textPaint.textSize = (512f * 200f) / position.y
    }
}
