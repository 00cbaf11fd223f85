/*
 * Holds an ordered list of scene nodes and fits each one to the view's size and the shared camera
 * point. On every draw it advances all nodes by the frame time, then draws them in list order.
 * Adding a node marks a cached array copy stale, and onDraw rebuilds that copy before stepping.
 * Enter, D-pad center and touch down or up call onEnter and onExit on the nodes. The invalidate at
 * the end of onDraw asks for the next draw.
 */
package no.renrolor.tv.feature.vallelin.engine

import game.render.FrameDispatcher
import game.render.SceneNode
import game.render.Timestamp

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.os.SystemClock
import android.graphics.PointF
import android.util.AttributeSet
import android.view.Choreographer
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

class GameSceneView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
) : View(context, attrs) {

    /**
     * Array copy of renderables that onDraw and the touch handlers walk. It is rebuilt only when
     * displayListDirty is set.
     */
    lateinit var renderablesDisplayList: Array<SceneNode?>
    var renderables = ArrayList<SceneNode>()
    /**
     * Starts true so the first onDraw builds the array.
     */
    var displayListDirty = true

    val clock = Timestamp()
    /**
     * Starts at (-100, 50), and setupSize passes this one PointF object to every node as its
     * anchor.
     */
    val camera = PointF(-100F, 50F)

    private fun setupSize(renderable: SceneNode) {
        // A 1080 px tall view gives a scale of 10.8. Before layout the height is 0, so onLayout
        // runs this again for every node.
        renderable.scale = height / 100F
        renderable.setSize(PointF(width.toFloat(), height.toFloat()))
        renderable.anchor = camera
        renderable.attach(this)
        renderable.update()
    }

    fun insertRenderable(index: Int, renderable: SceneNode) {
        displayListDirty = true
        setupSize(renderable)
        renderables.add(index, renderable)
    }


    fun addRenderable(renderable: SceneNode) {
        displayListDirty = true
        setupSize(renderable)
        renderables.add(renderable)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (displayListDirty) {
            // Nodes added while the array is being walked go only into renderables, and they show
            // up on the next frame.
            renderablesDisplayList = arrayOfNulls(renderables.size)
            renderables.toArray(renderablesDisplayList)
            displayListDirty = false
        }

        // Each frame first advances the scene by the time since the last one, in seconds and
        // capped as the game's other frame timers are; the first frame moves nothing.
        val now = SystemClock.uptimeMillis()
        // A 16 ms gap gives 0.016, and a 40 ms gap gives 0.04, which becomes 0.021.
        val dt = (if (clock.timestamp > 0) (now - clock.timestamp) / 1000f else 0f).coerceAtMost(0.021f)
        clock.timestamp = now
        // Every node is advanced before any node is drawn.
        renderablesDisplayList.forEach {
            it?.advance(dt)
        }

        renderablesDisplayList.forEach {
            it?.drawTree(canvas, null)
        }

        invalidate()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Matches on the event's own code rather than keyCode, so a null event goes to super.
        if (event?.keyCode == KeyEvent.KEYCODE_ENTER || event?.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            renderables.forEach { it.onEnter() }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.keyCode == KeyEvent.KEYCODE_ENTER || event?.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            renderables.forEach { it.onExit() }
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs setup again so each node gets the laid-out width and height and is attached and
        // updated once more.
        renderables.forEach { setupSize(it) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {

        // Only down and up are consumed; moves and cancels go to the base class.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                renderablesDisplayList.forEach { it?.onEnter() }
                return true
            }
            MotionEvent.ACTION_UP -> {
                renderablesDisplayList.forEach { it?.onExit() }
                return true
            }
            else -> return super.onTouchEvent(event)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        if (visibility == View.VISIBLE) {
            // Posts one frame callback that wraps frameLoop, and takes focus so key presses reach
            // onKeyDown and onKeyUp.
            Choreographer.getInstance().postFrameCallback(FrameDispatcher(frameLoop))
            isFocusable = true
            requestFocus()
        }
    }

    private val frameLoop = {
        invalidate()
    }
}
