/*
 * Builds a tree of nodes that draw onto an Android Canvas, each layering its own translate, rotate
 * and scale on top of its parent's. While applying its transform to the canvas, a node also
 * rebuilds a Matrix that mirrors it, and passes that matrix to its children as their parent
 * transform. Scale and size propagate down the tree. Children are copied into a snapshot array
 * only when the child list changes, and drawing and advancing both iterate that snapshot.
 */
package game.render

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import app.geometry.GeometryScratch
import no.renrolor.tv.feature.vallelin.engine.GameSceneView

open class SceneNode {

    var sceneView: GameSceneView? = null
    /**
     * Setting the scale pushes the same value to every descendant, so a whole subtree always
     * shares one scale.
     */
    var scale = 0f
        set(value) {
            field = value
            for (child in children) {
                child.scale = value
            }
            this.dirty = true
        }
    /**
     * setSize stores the caller's PointF itself, so a parent and the children sized from it hold
     * the same object.
     */
    var position = PointF()
    val bounds = RectF()
    val origin = PointF()
    val offset = PointF()
    val uniformScale = PointF(1f, 1f)
    var anchor = PointF()
    var rotation = 0f

    var childCount = 0
    /**
     * Set whenever the child list or scale changes, so the next prepareChildren call rebuilds the
     * snapshot.
     */
    protected var dirty = true
    protected val children = ArrayList<SceneNode>()
    /**
     * Read only after prepareChildren has run, which initialises it on the first call because
     * dirty starts true.
     */
    private lateinit var childrenDisplayList: Array<SceneNode?>
    val matrix = Matrix()

    /**
     * The child takes this node's current scale and size before it is added.
     */
    fun addChild(renderable: SceneNode) {
        renderable.scale = scale
        renderable.setSize(position)
        children.add(renderable)
        dirty = true
    }

    open fun update() {
        for (child in children) {
            child.update()
        }
    }

    open fun onEnter() {
    }

    open fun onExit() {
    }

    fun drawTree(canvas: Canvas, transform: Matrix?) {
        val idRestore = canvas.save()
        try {
            applyTransform(canvas, anchor, transform)
            // Must run before the loop below, because the snapshot array is lateinit.
            prepareChildren()
            draw(canvas)
            // Children receive the matrix that applyTransform just rebuilt, so their matrices
            // accumulate every ancestor's transform.
            for (child in childrenDisplayList) {
                child?.drawTree(canvas, matrix)
            }
        } finally {
            canvas.restoreToCount(idRestore)
        }
    }

    /**
     * Ticks every child through the same snapshot that drawing uses.
     */
    open fun advance(dt: Float) {
        prepareChildren()
        for (child in childrenDisplayList) {
            if (child != null) {
                child.advance(dt)
            }
        }
    }

    open fun draw(canvas: Canvas) {
    }

    /**
     * Works like drawTree, but at the root the scale and the bounds' right and bottom edges are
     * divided by four for the pass. For example, scale 8 with bounds right 400 draws at 2 and 100,
     * then reverts to 8 and 400.
     */
    fun drawCached(canvas: Canvas, transform: Matrix?) {
        val bounds = this.bounds

        // Without a parent transform the tree is drawn at a quarter of its scale.
        if (transform == null) {
            scale = this.scale / 4f
            bounds.bottom /= 4f
            bounds.right /= 4f
        }
        prepareChildren()
        val restoreCount = canvas.save()
        try {
            applyTransform(canvas, anchor, transform)
            draw(canvas)
            for (child in childrenDisplayList) {
                child?.drawCached(canvas, matrix)
            }
        } finally {
            canvas.restoreToCount(restoreCount)
        }
        // The undo step uses the same condition as the shrink step, so only a root call changes
        // the state and then restores it.
        if (transform == null) {
            scale = this.scale * 4f
            bounds.bottom *= 4f
            bounds.right *= 4f
        }
    }

    fun setUniformScale(scale: Float) {
        uniformScale.x = scale
        uniformScale.y = scale
    }

    fun attach(sceneView: GameSceneView) {
        this.sceneView = sceneView
        for (child in children) {
            child.attach(sceneView)
        }
        this.dirty = true
    }

    /**
     * Resets bounds to start at the origin and span the given size, then repeats this down the
     * tree.
     */
    fun setSize(value: PointF) {
        this.position = value
        bounds.set(0f, 0f, value.x, value.y)
        for (child in children) {
            child.setSize(value)
        }
        this.dirty = true
    }

    /**
     * The offset is (origin + offset − anchor) × scale. With origin.x 10, offset.x 2, anchor.x 4
     * and scale 2, the canvas moves by 24 − 8 = 16.
     */
    fun applyTransform(canvas: Canvas, anchor: PointF, transform: Matrix?) {
        val origin = this.origin
        val offset = this.offset
        val s = this.scale
        val originOffsetX = (origin.x + offset.x) * s
        val originOffsetY = (origin.y + offset.y) * s

        val relativeX = originOffsetX - anchor.x * s
        val relativeY = originOffsetY - anchor.y * s
        canvas.translate(relativeX, relativeY)
        canvas.rotate(rotation)
        canvas.scale(uniformScale.x, uniformScale.y)

        val matrix = this.matrix
        matrix.reset()
        if (transform != null) {
            matrix.set(transform)
        }
        // Rotate and scale around the parent's current translation.
        val t = GeometryScratch.matrixBuffer
        matrix.getValues(t)
        val pivotOut = GeometryScratch.pointBuffer
        pivotOut.x = t[Matrix.MTRANS_X]
        pivotOut.y = t[Matrix.MTRANS_Y]
        matrix.postRotate(rotation, pivotOut.x, pivotOut.y)
        matrix.postScale(uniformScale.x, uniformScale.y, pivotOut.x, pivotOut.y)
        // Applies the same translation as the canvas, so the stored matrix follows the canvas
        // transform for children and visibility checks.
        matrix.postTranslate(originOffsetX - anchor.x * s, originOffsetY - anchor.y * s)
    }

    fun prepareChildren() {
        if (dirty) {
            childrenDisplayList = arrayOfNulls(children.size)
            children.toArray(childrenDisplayList)
            dirty = false
        }
    }
}
